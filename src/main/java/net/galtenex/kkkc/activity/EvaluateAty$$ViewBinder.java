/*
 * Connects EvaluateAty's eleven view fields to the views of its layout and releases them again.
 * bind looks up each id in the given source through the ButterKnife Finder and casts the result to
 * the field's declared type. unbind sets the same fields back to null. ButterKnife.bind(this) in
 * the activity's onCreate reaches bind, so the fields can be used only after that call and until
 * unbind runs.
 */
package net.galtenex.kkkc.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.xlhratingbar_lib.XLHRatingBar;

import net.galtenex.kkkc.R;

public class EvaluateAty$$ViewBinder<T extends net.galtenex.kkkc.activity.EvaluateAty> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up with findRequiredView, which fails with an error naming the quoted
   * field if the id is missing from source, so a layout without one of these ids stops binding at
   * that field. castView then converts the View to the field's type (TextView, LinearLayout,
   * XLHRatingBar, EditText or CheckBox) and likewise names the field when the type does not match.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // All eleven lookups are required. Both alternative panels (evaluate and noevaluate) must
    // therefore exist in the layout, even though the activity hides one of them for the "weizhifu"
    // and "zhifu" cases.
    view = finder.findRequiredView(source, R.id.safeness_insurance_evaluate_price, "field 'safenessInsuranceEvaluatePrice'");
    target.safenessInsuranceEvaluatePrice = finder.castView(view, R.id.safeness_insurance_evaluate_price, "field 'safenessInsuranceEvaluatePrice'");
    view = finder.findRequiredView(source, R.id.safeness_insurance_evaluate, "field 'safenessInsuranceEvaluate'");
    target.safenessInsuranceEvaluate = finder.castView(view, R.id.safeness_insurance_evaluate, "field 'safenessInsuranceEvaluate'");
    view = finder.findRequiredView(source, R.id.safeness_insurance_noevaluate, "field 'safenessInsuranceNoevaluate'");
    target.safenessInsuranceNoevaluate = finder.castView(view, R.id.safeness_insurance_noevaluate, "field 'safenessInsuranceNoevaluate'");
    view = finder.findRequiredView(source, R.id.safeness_insurance_evaluate_xin, "field 'safenessInsuranceEvaluateXin'");
    target.safenessInsuranceEvaluateXin = finder.castView(view, R.id.safeness_insurance_evaluate_xin, "field 'safenessInsuranceEvaluateXin'");
    view = finder.findRequiredView(source, R.id.safeness_insurance_evaluate_other, "field 'safenessInsuranceEvaluateOther'");
    target.safenessInsuranceEvaluateOther = finder.castView(view, R.id.safeness_insurance_evaluate_other, "field 'safenessInsuranceEvaluateOther'");
    view = finder.findRequiredView(source, R.id.safeness_insurance_evaluate_one, "field 'safenessInsuranceEvaluateOne'");
    target.safenessInsuranceEvaluateOne = finder.castView(view, R.id.safeness_insurance_evaluate_one, "field 'safenessInsuranceEvaluateOne'");
    view = finder.findRequiredView(source, R.id.safeness_insurance_evaluate_two, "field 'safenessInsuranceEvaluateTwo'");
    target.safenessInsuranceEvaluateTwo = finder.castView(view, R.id.safeness_insurance_evaluate_two, "field 'safenessInsuranceEvaluateTwo'");
    view = finder.findRequiredView(source, R.id.safeness_insurance_evaluate_three, "field 'safenessInsuranceEvaluateThree'");
    target.safenessInsuranceEvaluateThree = finder.castView(view, R.id.safeness_insurance_evaluate_three, "field 'safenessInsuranceEvaluateThree'");
    view = finder.findRequiredView(source, R.id.safeness_insurance_evaluate_four, "field 'safenessInsuranceEvaluateFour'");
    target.safenessInsuranceEvaluateFour = finder.castView(view, R.id.safeness_insurance_evaluate_four, "field 'safenessInsuranceEvaluateFour'");
    view = finder.findRequiredView(source, R.id.safeness_insurance_evaluate_five, "field 'safenessInsuranceEvaluateFive'");
    target.safenessInsuranceEvaluateFive = finder.castView(view, R.id.safeness_insurance_evaluate_five, "field 'safenessInsuranceEvaluateFive'");
    // EvaluateAty attaches its submit click listener to this view in onCreate, so it must already
    // be bound when onCreate registers that listener.
    view = finder.findRequiredView(source, R.id.safeness_insurance_evaluate_commit, "field 'safenessInsuranceEvaluateCommit'");
    target.safenessInsuranceEvaluateCommit = finder.castView(view, R.id.safeness_insurance_evaluate_commit, "field 'safenessInsuranceEvaluateCommit'");
  }

  /**
   * Clears every reference bound above so the target no longer holds its views; listener code that
   * touches these fields afterwards would see null.
   */
  @Override public void unbind(T target) {
    target.safenessInsuranceEvaluatePrice = null;
    target.safenessInsuranceEvaluate = null;
    target.safenessInsuranceNoevaluate = null;
    target.safenessInsuranceEvaluateXin = null;
    target.safenessInsuranceEvaluateOther = null;
    target.safenessInsuranceEvaluateOne = null;
    target.safenessInsuranceEvaluateTwo = null;
    target.safenessInsuranceEvaluateThree = null;
    target.safenessInsuranceEvaluateFour = null;
    target.safenessInsuranceEvaluateFive = null;
    target.safenessInsuranceEvaluateCommit = null;
  }
}
