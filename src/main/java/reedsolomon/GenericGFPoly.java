/*
 * Holds a polynomial's coefficients highest degree first, always without leading zeros, so
 * coefficients[0] is zero only for the zero polynomial. Addition XORs the aligned coefficients.
 * Multiplying by a monomial scales each coefficient through the field and shifts the result up in
 * degree.
 */
package reedsolomon;

/** A polynomial over a GenericGF; coefficients run from the highest degree down. */
public final class GenericGFPoly {

    public final GenericGF field;
    public final int[] coefficients;

    public GenericGFPoly(GenericGF field, int[] coefficients) {
        // An empty array has no degree, so it is refused.
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int length = coefficients.length;
        // Leading zeros are stripped: [0, 0, 3, 1] becomes [3, 1], and all zeros become [0].
        if (length > 1 && coefficients[0] == 0) {
            int first = 1;
            while (first < length && coefficients[first] == 0) {
                first++;
            }
            if (first == length) {
                this.coefficients = new int[]{0};
            } else {
                this.coefficients = new int[length - first];
                System.arraycopy(coefficients, first, this.coefficients, 0, this.coefficients.length);
            }
        } else {
            // The array is kept as given, without a copy, so the caller must not change it
            // afterwards.
            this.coefficients = coefficients;
        }
    }

    public boolean isZero() {
        return coefficients[0] == 0;
    }

    public GenericGFPoly addOrSubtract(GenericGFPoly other) {
        // GenericGF does not override equals, so only the same field instance passes this check.
        if (!field.equals(other.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        if (isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }
        int[] smaller = coefficients;
        int[] larger = other.coefficients;
        if (smaller.length > larger.length) {
            int[] temp = smaller;
            smaller = larger;
            larger = temp;
        }
        // Coefficients line up at the low-degree end. For example, [1, 2, 3] + [5, 6] gives diff 1
        // and [1, 2 ^ 5, 3 ^ 6] = [1, 7, 5].
        int[] sum = new int[larger.length];
        int diff = larger.length - smaller.length;
        System.arraycopy(larger, 0, sum, 0, diff);
        for (int i = diff; i < larger.length; i++) {
            sum[i] = smaller[i - diff] ^ larger[i];
        }
        // The constructor strips any zeros the XOR left at the front, for example when equal
        // leading terms cancel.
        return new GenericGFPoly(field, sum);
    }

    public GenericGFPoly multiplyByMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        if (coefficient == 0) {
            return field.zero;
        }
        // The extra degree slots at the end stay 0. In the size-16 field built from 0x13, [1, 2]
        // times 3x^2 gives [3, 6, 0, 0].
        int[] product = new int[coefficients.length + degree];
        for (int i = 0; i < coefficients.length; i++) {
            product[i] = field.multiply(coefficients[i], coefficient);
        }
        return new GenericGFPoly(field, product);
    }
}
