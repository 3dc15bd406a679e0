/*
 * Finds the views of the info_fragment layout by ID once and holds them in final fields, so
 * callers reach them without repeated lookups. Creation goes through inflate, which inflates the
 * layout and optionally attaches it to a parent, or straight through bind when the view tree
 * already exists. Both paths end in bind, which looks up every ID in a fixed order and calls the
 * private constructor only after all lookups succeed. If any ID is absent, bind throws
 * NullPointerException naming the first absent ID in that order, so no instance ever has a null
 * field.
 */
package dashboard.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.futured.donut.DonutProgressView;

import com.melnerex.networkcellar.R;

/**
 * Holds the required views of a layout whose root is a {@link NestedScrollView}, looked up by ID.
 */
public final class DashboardBinding implements ViewBinding {

  /**
   * The layout's top view, kept private and exposed only through getRoot; it is the same object
   * bind was given, cast but not wrapped.
   */
  @NonNull
  private final NestedScrollView rootScrollView;

  /**
   * Each public view field is assigned once in the constructor and is non-null in every instance,
   * because bind reaches the constructor only after each lookup has returned a view.
   */
  @NonNull
  public final TextView textView1;

  /**
   * The declared class of each field must be the class, or a superclass, of the view with that ID
   * in the layout. A view of another class makes the lookup in bind fail with ClassCastException
   * instead of returning null.
   */
  @NonNull
  public final ConstraintLayout constraintLayout1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  /**
   * CardView here is the androidx.cardview class, so the layout must use that widget or a subclass
   * for this ID.
   */
  @NonNull
  public final CardView cardView1;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final ConstraintLayout constraintLayout6;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final TableLayout tableLayout1;

  @NonNull
  public final TableLayout tableLayout2;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final TableLayout tableLayout3;

  @NonNull
  public final TableLayout tableLayout4;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final ConstraintLayout constraintLayout7;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final ConstraintLayout constraintLayout8;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final TableLayout tableLayout5;

  @NonNull
  public final TableLayout tableLayout6;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final ConstraintLayout constraintLayout9;

  @NonNull
  public final TextView textView22;

  /**
   * DonutProgressView comes from the app.futured.donut library imported above, so the layout must
   * declare that class, or a subclass, for this ID.
   */
  @NonNull
  public final DonutProgressView donutProgressView1;

  @NonNull
  public final DonutProgressView donutProgressView2;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final ConstraintLayout constraintLayout10;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final ConstraintLayout constraintLayout11;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView textView26;

  @NonNull
  public final ConstraintLayout constraintLayout12;

  @NonNull
  public final TextView textView27;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final ConstraintLayout constraintLayout13;

  @NonNull
  public final TextView textView30;

  @NonNull
  public final TextView textView31;

  @NonNull
  public final ConstraintLayout constraintLayout14;

  @NonNull
  public final TextView textView32;

  @NonNull
  public final CardView cardView3;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final TableLayout tableLayout7;

  @NonNull
  public final TableLayout tableLayout8;

  @NonNull
  public final ConstraintLayout constraintLayout15;

  /**
   * Private, so only bind creates instances and every argument is a view it found. The parameter
   * order must match the call in bind exactly: the compiler catches a type mismatch, but swapping
   * two arguments of the same type, such as textView5 and textView6, would compile and silently
   * bind each field to the other view.
   */
  private DashboardBinding(@NonNull NestedScrollView rootView, @NonNull TextView textView1,
      @NonNull ConstraintLayout constraintLayout1, @NonNull TextView textView2,
      @NonNull ConstraintLayout constraintLayout2, @NonNull CardView cardView1,
      @NonNull TextView textView3, @NonNull ImageView imageView1, @NonNull TextView textView4,
      @NonNull ConstraintLayout constraintLayout3, @NonNull TextView textView5,
      @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8,
      @NonNull TextView textView9, @NonNull TextView textView10, @NonNull TextView textView11,
      @NonNull ConstraintLayout constraintLayout4, @NonNull TextView textView12,
      @NonNull ConstraintLayout constraintLayout5, @NonNull TextView textView13,
      @NonNull TextView textView14, @NonNull ConstraintLayout constraintLayout6,
      @NonNull TextView textView15, @NonNull LinearLayout linearLayout1,
      @NonNull TableLayout tableLayout1, @NonNull TableLayout tableLayout2,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3,
      @NonNull LinearLayout linearLayout4, @NonNull TableLayout tableLayout3,
      @NonNull TableLayout tableLayout4, @NonNull TextView textView16,
      @NonNull ConstraintLayout constraintLayout7, @NonNull TextView textView17,
      @NonNull TextView textView18, @NonNull ConstraintLayout constraintLayout8,
      @NonNull TextView textView19, @NonNull CardView cardView2, @NonNull ImageView imageView2,
      @NonNull TextView textView20, @NonNull LinearLayout linearLayout5,
      @NonNull TableLayout tableLayout5, @NonNull TableLayout tableLayout6,
      @NonNull TextView textView21, @NonNull ConstraintLayout constraintLayout9,
      @NonNull TextView textView22, @NonNull DonutProgressView donutProgressView1,
      @NonNull DonutProgressView donutProgressView2, @NonNull LinearLayout linearLayout6,
      @NonNull TextView textView23, @NonNull ConstraintLayout constraintLayout10,
      @NonNull TextView textView24, @NonNull ConstraintLayout constraintLayout11,
      @NonNull TextView textView25, @NonNull TextView textView26,
      @NonNull ConstraintLayout constraintLayout12, @NonNull TextView textView27,
      @NonNull TextView textView28, @NonNull TextView textView29,
      @NonNull ConstraintLayout constraintLayout13, @NonNull TextView textView30,
      @NonNull TextView textView31, @NonNull ConstraintLayout constraintLayout14,
      @NonNull TextView textView32, @NonNull CardView cardView3,
      @NonNull LinearLayout linearLayout7, @NonNull TableLayout tableLayout7,
      @NonNull TableLayout tableLayout8, @NonNull ConstraintLayout constraintLayout15) {
    // The root arrives already cast to NestedScrollView by bind; the field name differs from the
    // parameter but holds the same reference.
    this.rootScrollView = rootView;
    // Plain one-to-one assignments with no checks; the non-null guarantee rests entirely on bind
    // having tested each value first.
    this.textView1 = textView1;
    this.constraintLayout1 = constraintLayout1;
    this.textView2 = textView2;
    this.constraintLayout2 = constraintLayout2;
    this.cardView1 = cardView1;
    this.textView3 = textView3;
    this.imageView1 = imageView1;
    this.textView4 = textView4;
    this.constraintLayout3 = constraintLayout3;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.constraintLayout4 = constraintLayout4;
    this.textView12 = textView12;
    this.constraintLayout5 = constraintLayout5;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.constraintLayout6 = constraintLayout6;
    this.textView15 = textView15;
    this.linearLayout1 = linearLayout1;
    this.tableLayout1 = tableLayout1;
    this.tableLayout2 = tableLayout2;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.tableLayout3 = tableLayout3;
    this.tableLayout4 = tableLayout4;
    this.textView16 = textView16;
    this.constraintLayout7 = constraintLayout7;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.constraintLayout8 = constraintLayout8;
    this.textView19 = textView19;
    this.cardView2 = cardView2;
    this.imageView2 = imageView2;
    this.textView20 = textView20;
    this.linearLayout5 = linearLayout5;
    this.tableLayout5 = tableLayout5;
    this.tableLayout6 = tableLayout6;
    this.textView21 = textView21;
    this.constraintLayout9 = constraintLayout9;
    this.textView22 = textView22;
    this.donutProgressView1 = donutProgressView1;
    this.donutProgressView2 = donutProgressView2;
    this.linearLayout6 = linearLayout6;
    this.textView23 = textView23;
    this.constraintLayout10 = constraintLayout10;
    this.textView24 = textView24;
    this.constraintLayout11 = constraintLayout11;
    this.textView25 = textView25;
    this.textView26 = textView26;
    this.constraintLayout12 = constraintLayout12;
    this.textView27 = textView27;
    this.textView28 = textView28;
    this.textView29 = textView29;
    this.constraintLayout13 = constraintLayout13;
    this.textView30 = textView30;
    this.textView31 = textView31;
    this.constraintLayout14 = constraintLayout14;
    this.textView32 = textView32;
    this.cardView3 = cardView3;
    this.linearLayout7 = linearLayout7;
    this.tableLayout7 = tableLayout7;
    this.tableLayout8 = tableLayout8;
    this.constraintLayout15 = constraintLayout15;
  }

  /**
   * Narrows the View return type of the ViewBinding interface to NestedScrollView, so callers can
   * use scroll methods without casting.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the stored root without any lookup, so repeated calls give the same object.
    return rootScrollView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent, and the layout_
   * attributes on the layout's top element are dropped. The three-argument form with a parent
   * keeps them.
   */
  @NonNull
  public static DashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes attachToParent as false, so the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it; when it
   * is false, parent may be null and only affects layout params.
   */
  @NonNull
  public static DashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent; parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.info_fragment, parent, false);
    if (attachToParent) {
      // Adding after inflation appends root as the parent's last child, and root, not parent, is
      // what bind then receives.
      parent.addView(root);
    }
    // bind runs after the attach, so if a view is missing the exception is thrown with root
    // already added to parent.
    return bind(root);
  }

  /**
   * rootView must be a NestedScrollView, but only the cast at construction checks that. A wrong
   * root type therefore throws ClassCastException after all lookups have succeeded, while a
   * missing view throws first.
   */
  @NonNull
  public static DashboardBinding bind(@NonNull View rootView) {
    // Every view is required; the first one that is missing ends the lookup and is reported.
    int id;
    // The labeled block holds every lookup and the successful return. Control reaches the code
    // after the block only through a break, with id still holding the ID whose lookup returned
    // null.
    missingId: {
      // id is set before each lookup, not after, so whichever break fires, id names exactly the
      // view that was not found.
      id = R.id.textView1;
      // findChildViewById searches the descendants of rootView and has a generic return type. The
      // assignment to a TextView therefore inserts a cast that throws if the view found has
      // another class.
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.constraintLayout1;
      ConstraintLayout constraintLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      // Lookups run in the same order as the fields are declared, so when several IDs are missing
      // the reported one is the earliest here. For example, with both cardView1 and textView19
      // absent, the message names cardView1.
      id = R.id.cardView1;
      CardView cardView1 = ViewBindings.findChildViewById(rootView, id);
      if (cardView1 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.constraintLayout5;
      ConstraintLayout constraintLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout5 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.constraintLayout6;
      ConstraintLayout constraintLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout6 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      // Containers such as this LinearLayout are looked up and checked like any leaf view. A
      // container being present says nothing about its children, which are each checked on their
      // own.
      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      // TableLayout extends LinearLayout, so a TableLayout in the layout would also satisfy a
      // LinearLayout field. The reverse fails: a plain LinearLayout under this ID makes the cast
      // to TableLayout throw.
      id = R.id.tableLayout1;
      TableLayout tableLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout1 == null) {
        break missingId;
      }

      id = R.id.tableLayout2;
      TableLayout tableLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.tableLayout3;
      TableLayout tableLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout3 == null) {
        break missingId;
      }

      id = R.id.tableLayout4;
      TableLayout tableLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout4 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.constraintLayout7;
      ConstraintLayout constraintLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout7 == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.constraintLayout8;
      ConstraintLayout constraintLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout8 == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      // A failure deep in the sequence, such as here, still discards every view found before it.
      // Nothing is cached between calls, so a later bind repeats all lookups from the start.
      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.tableLayout5;
      TableLayout tableLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout5 == null) {
        break missingId;
      }

      id = R.id.tableLayout6;
      TableLayout tableLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout6 == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.constraintLayout9;
      ConstraintLayout constraintLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout9 == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.donutProgressView1;
      DonutProgressView donutProgressView1 = ViewBindings.findChildViewById(rootView, id);
      if (donutProgressView1 == null) {
        break missingId;
      }

      id = R.id.donutProgressView2;
      DonutProgressView donutProgressView2 = ViewBindings.findChildViewById(rootView, id);
      if (donutProgressView2 == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textView23 = ViewBindings.findChildViewById(rootView, id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.constraintLayout10;
      ConstraintLayout constraintLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout10 == null) {
        break missingId;
      }

      id = R.id.textView24;
      TextView textView24 = ViewBindings.findChildViewById(rootView, id);
      if (textView24 == null) {
        break missingId;
      }

      id = R.id.constraintLayout11;
      ConstraintLayout constraintLayout11 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout11 == null) {
        break missingId;
      }

      id = R.id.textView25;
      TextView textView25 = ViewBindings.findChildViewById(rootView, id);
      if (textView25 == null) {
        break missingId;
      }

      id = R.id.textView26;
      TextView textView26 = ViewBindings.findChildViewById(rootView, id);
      if (textView26 == null) {
        break missingId;
      }

      id = R.id.constraintLayout12;
      ConstraintLayout constraintLayout12 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout12 == null) {
        break missingId;
      }

      id = R.id.textView27;
      TextView textView27 = ViewBindings.findChildViewById(rootView, id);
      if (textView27 == null) {
        break missingId;
      }

      id = R.id.textView28;
      TextView textView28 = ViewBindings.findChildViewById(rootView, id);
      if (textView28 == null) {
        break missingId;
      }

      id = R.id.textView29;
      TextView textView29 = ViewBindings.findChildViewById(rootView, id);
      if (textView29 == null) {
        break missingId;
      }

      id = R.id.constraintLayout13;
      ConstraintLayout constraintLayout13 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout13 == null) {
        break missingId;
      }

      id = R.id.textView30;
      TextView textView30 = ViewBindings.findChildViewById(rootView, id);
      if (textView30 == null) {
        break missingId;
      }

      id = R.id.textView31;
      TextView textView31 = ViewBindings.findChildViewById(rootView, id);
      if (textView31 == null) {
        break missingId;
      }

      id = R.id.constraintLayout14;
      ConstraintLayout constraintLayout14 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout14 == null) {
        break missingId;
      }

      id = R.id.textView32;
      TextView textView32 = ViewBindings.findChildViewById(rootView, id);
      if (textView32 == null) {
        break missingId;
      }

      // Each call to bind searches the view tree once per ID, so its cost grows with the number of
      // required views; a caller that keeps the binding avoids paying it again.
      id = R.id.cardView3;
      CardView cardView3 = ViewBindings.findChildViewById(rootView, id);
      if (cardView3 == null) {
        break missingId;
      }

      id = R.id.linearLayout7;
      LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = R.id.tableLayout7;
      TableLayout tableLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout7 == null) {
        break missingId;
      }

      id = R.id.tableLayout8;
      TableLayout tableLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout8 == null) {
        break missingId;
      }

      // The last lookup; reaching the return below means all required views were found, which is
      // the only path that constructs a binding.
      id = R.id.constraintLayout15;
      ConstraintLayout constraintLayout15 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout15 == null) {
        break missingId;
      }

      // The cast on rootView is the only check of the root's class, and the argument order must
      // mirror the constructor's parameters one for one.
      return new DashboardBinding((NestedScrollView) rootView, textView1, constraintLayout1,
          textView2, constraintLayout2, cardView1, textView3, imageView1, textView4,
          constraintLayout3, textView5, textView6, textView7, textView8, textView9, textView10,
          textView11, constraintLayout4, textView12, constraintLayout5, textView13, textView14,
          constraintLayout6, textView15, linearLayout1, tableLayout1, tableLayout2, linearLayout2,
          linearLayout3, linearLayout4, tableLayout3, tableLayout4, textView16, constraintLayout7,
          textView17, textView18, constraintLayout8, textView19, cardView2, imageView2, textView20,
          linearLayout5, tableLayout5, tableLayout6, textView21, constraintLayout9, textView22,
          donutProgressView1, donutProgressView2, linearLayout6, textView23, constraintLayout10,
          textView24, constraintLayout11, textView25, textView26, constraintLayout12, textView27,
          textView28, textView29, constraintLayout13, textView30, textView31, constraintLayout14,
          textView32, cardView3, linearLayout7, tableLayout7, tableLayout8, constraintLayout15);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, for example
    // ending in id/textView5 when textView5 is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers of inflate or bind get that
    // exception rather than a null field or a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
