/*
 * A two-slot holder whose Object fields take different types per constructor; each method casts
 * them back to the types it needs. Built by bind, it holds a layout and its toolbar. Built from a
 * GenericGF, encode appends Reed-Solomon codewords, using a list of generator polynomials cached
 * in toolbar. Built from a Context, getString resolves strings by name. Built from a registry and
 * a listener, onRemove unregisters that listener. Calling a method on an instance from another
 * constructor fails with ClassCastException.
 */
package app.databinding;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.sefamerve.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import reedsolomon.GenericGF;
import reedsolomon.GenericGFPoly;
import events.Listener;
import events.RemovalCallback;
import events.RemovalEvent;
import registry.ListenerRegistry;

// The two fields hold different values depending on which constructor created the instance.
public final class ToolbarBinding implements RemovalCallback {
  public final Object rootView;

  public final Object toolbar;

  /**
   * For onRemove: toolbar holds the registry and rootView the listener to remove from it.
   */
  public ToolbarBinding(ListenerRegistry registry, Listener listener) {
    toolbar = registry;
    rootView = listener;
  }

  public static ToolbarBinding bind(View rootView) {
    int id;
    // The labeled block ends in a break, so a loop that finds nothing, a root that is not a
    // ViewGroup, or one with no children all fall through to the exception below.
    missingId: {
      if (rootView instanceof ViewGroup) {
        final ViewGroup group = (ViewGroup) rootView;
        for (int index = 0; index < group.getChildCount(); index++) {
          // findViewById on each direct child searches that child and its descendants; the first
          // match in child order wins.
          View view = group.getChildAt(index).findViewById(R.id.toolbar);
          if (view != null) {
            return new ToolbarBinding((ConstraintLayout) rootView, (Toolbar) view);
          }
        }
      }
      id = R.id.toolbar;
      break missingId;
    }

    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // Writes Reed-Solomon error-correction codewords into the last ecBytes entries of toEncode.
  public final void encode(int[] toEncode, int ecBytes) {
    // ecBytes 0 throws, and so does any ecBytes that leaves no data; for example, length 5 with
    // ecBytes 2 leaves dataBytes 3, while ecBytes 5 throws.
    if (ecBytes == 0) {
      throw new IllegalArgumentException("No error correction bytes");
    }
    int dataBytes = toEncode.length - ecBytes;
    if (dataBytes <= 0) {
      throw new IllegalArgumentException("No data bytes provided");
    }
    List generators = (List) toolbar;
    int size = generators.size();
    Object field = rootView;
    // The cache holds the generators for degrees 0 to size-1 at matching list indexes, so it is
    // extended only when degree ecBytes is missing; later calls reuse the stored polynomials.
    if (ecBytes >= size) {
      // Extend the cached generator polynomials up to the requested degree.
      GenericGFPoly lastGenerator = (GenericGFPoly) generators.get(generators.size() - 1);
      for (int degree = generators.size(); degree <= ecBytes; degree++) {
        GenericGF gf = (GenericGF) field;
        int[] factor = new int[2];
        factor[0] = 1;
        // Each step multiplies the previous generator by (x + a^(degree-1+generatorBase));
        // addition here is XOR, as the ^= below shows, so the factor is simply [1, expTable[...]],
        // leading coefficient first.
        int expIndex = degree - 1 + gf.generatorBase;
        factor[1] = gf.expTable[expIndex];
        GenericGFPoly factorPoly = new GenericGFPoly(gf, factor);
        GenericGF polyField = lastGenerator.field;
        if (!polyField.equals(gf)) {
          throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        if (!lastGenerator.isZero() && !factorPoly.isZero()) {
          int[] aCoefficients = lastGenerator.coefficients;
          int aLength = aCoefficients.length;
          int[] bCoefficients = factorPoly.coefficients;
          int bLength = bCoefficients.length;
          int[] product = new int[aLength + bLength - 1];
          for (int i = 0; i < aLength; i++) {
            int aCoefficient = aCoefficients[i];
            for (int j = 0; j < bLength; j++) {
              product[i + j] ^= polyField.multiply(aCoefficient, bCoefficients[j]);
            }
          }
          lastGenerator = new GenericGFPoly(polyField, product);
        } else {
          lastGenerator = polyField.zero;
        }
        generators.add(lastGenerator);
      }
    }
    GenericGFPoly generator = (GenericGFPoly) generators.get(ecBytes);
    int[] infoCoefficients = new int[dataBytes];
    System.arraycopy(toEncode, 0, infoCoefficients, 0, dataBytes);
    GenericGF gf = (GenericGF) field;
    // Multiplying the data by x^ecBytes leaves ecBytes zero slots at the low end; the remainder
    // after dividing by the generator fills them.
    GenericGFPoly remainder = new GenericGFPoly(gf, infoCoefficients).multiplyByMonomial(ecBytes, 1);
    GenericGF divisorField = generator.field;
    GenericGF remainderField = remainder.field;
    if (!remainderField.equals(divisorField)) {
      throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
    }
    if (generator.isZero()) {
      throw new IllegalArgumentException("Divide by 0");
    }
    int[] divisorCoefficients = generator.coefficients;
    int divisorDegree = divisorCoefficients.length - 1;
    // Index length-1-degree is 0, so this is the generator's leading coefficient; its inverse is
    // then expTable[size - 1 - log(lead)].
    int leadingTerm = divisorCoefficients[divisorCoefficients.length - 1 - divisorDegree];
    if (leadingTerm == 0) {
      throw new ArithmeticException();
    }
    int leadingLog = remainderField.logTable[leadingTerm];
    int inverseIndex = remainderField.size - leadingLog - 1;
    int inverseLeadingTerm = remainderField.expTable[inverseIndex];
    GenericGFPoly quotient;
    GenericGFPoly zero = quotient = remainderField.zero;
    int[] remainderCoefficients;
    // Polynomial long division of the shifted data by the generator.
    while (true) {
      remainderCoefficients = remainder.coefficients;
      if (remainderCoefficients.length - 1 < divisorCoefficients.length - 1 || remainder.isZero()) {
        break;
      }
      int degreeDifference = remainderCoefficients.length - 1 - (divisorCoefficients.length - 1);
      int remainderDegree = remainderCoefficients.length - 1;
      int[] currentCoefficients = remainder.coefficients;
      // The scale cancels the remainder's leading term: the remainder's leading coefficient times
      // the inverse of the generator's lead.
      int scale = remainderField.multiply(
          currentCoefficients[currentCoefficients.length - 1 - remainderDegree], inverseLeadingTerm);
      GenericGFPoly term = generator.multiplyByMonomial(degreeDifference, scale);
      if (degreeDifference < 0) {
        throw new IllegalArgumentException();
      }
      GenericGFPoly monomial;
      if (scale == 0) {
        monomial = zero;
      } else {
        // A monomial of degree d needs d+1 coefficients with the scale first, hence the increment.
        degreeDifference++;
        int[] monomialCoefficients = new int[degreeDifference];
        monomialCoefficients[0] = scale;
        monomial = new GenericGFPoly(remainderField, monomialCoefficients);
      }
      quotient = quotient.addOrSubtract(monomial);
      remainder = remainder.addOrSubtract(term);
    }
    // The remainder can be shorter than ecBytes when its high coefficients are zero; for example,
    // ecBytes 2 with a length-1 remainder and length 5 writes 0 into toEncode[3] and the remainder
    // into toEncode[4].
    int numZeroCoefficients = ecBytes - remainderCoefficients.length;
    for (int i = 0; i < numZeroCoefficients; i++) {
      toEncode[dataBytes + i] = 0;
    }
    System.arraycopy(remainderCoefficients, 0, toEncode, dataBytes + numZeroCoefficients,
        remainderCoefficients.length);
  }

  // Looks up a string resource by name in the stored package; null when it does not exist.
  public final String getString(String name) {
    // Needs an instance from the Context constructor: rootView is its Resources and toolbar its
    // package name.
    Resources resources = (Resources) rootView;
    int identifier = resources.getIdentifier(name, "string", (String) toolbar);
    // getIdentifier returns 0 for an unknown name, which becomes a null result instead of an
    // exception.
    if (identifier == 0) {
      return null;
    }
    return resources.getString(identifier);
  }

  @Override
  public final void onRemove(RemovalEvent event) {
    ((ListenerRegistry) toolbar).listeners.remove((Listener) rootView);
  }

  public ToolbarBinding(Context context) {
    com.google.android.gms.common.internal.Preconditions.checkNotNull(context);
    rootView = context.getResources();
    // The package is taken from a known string resource, so lookups resolve in whatever package
    // holds that resource.
    toolbar = ((Resources) rootView).getResourcePackageName(R.string.common_google_play_services_unknown_issue);
  }

  public ToolbarBinding() {
    rootView = new AtomicReference<>();
    toolbar = new androidx.collection.ArrayMap<>();
  }

  public ToolbarBinding(ConstraintLayout rootView, Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  public ToolbarBinding(GenericGF field) {
    // Seeds the cache with the constant polynomial 1, the degree-0 generator that encode builds
    // on.
    rootView = field;
    toolbar = new ArrayList<>();
    ((List) toolbar).add(new GenericGFPoly(field, new int[]{1}));
  }
}
