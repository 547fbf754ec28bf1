/*
 * Builds the exponent and logarithm tables of a binary field, so that multiplying becomes adding
 * logs.
 */
package reedsolomon;

/** A Galois field GF(size) built from a primitive polynomial, with exp/log tables. */
public final class GenericGF {

    public final int[] expTable;
    public final int[] logTable;
    public final GenericGFPoly zero;
    public final int size;
    public final int generatorBase;

    public GenericGF(int primitive, int size, int generatorBase) {
        this.size = size;
        this.generatorBase = generatorBase;
        expTable = new int[size];
        logTable = new int[size];
        int x = 1;
        for (int i = 0; i < size; i++) {
            // Example with size 16 and primitive 0x13: x runs 1, 2, 4, 8, then 16 ^ 0x13 = 3, so
            // expTable[4] = 3.
            expTable[i] = x;
            x *= 2;
            if (x >= size) {
                x ^= primitive;
                x &= size - 1;
            }
        }
        // Stops at size - 1, where the powers start over, so each non-zero element gets exactly
        // one log; logTable[0] stays unused.
        for (int i = 0; i < size - 1; i++) {
            logTable[expTable[i]] = i;
        }
        zero = new GenericGFPoly(this, new int[]{0});
    }

    public int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        // Example in that field: 2 * 8 gives expTable[(1 + 3) % 15] = 3.
        return expTable[(logTable[a] + logTable[b]) % (size - 1)];
    }
}
