/*
 * Connects the five annotated view fields of PracticeFragment to the views with matching ids in an
 * inflated layout, and clears them on unbind.
 */
package com.valrira.primaryscience.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.primaryscience.R;

public class PracticeFragment_ViewBinding implements Unbinder {
  private PracticeFragment target;

  public PracticeFragment_ViewBinding(PracticeFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the requested
    // class, and the message names the field, which identifies the binding that failed.
    target.radioButtonQuestionbankLookQuestion = Utils.findRequiredViewAsType(source, R.id.radioButton_questionbank_lookQuestion, "field 'radioButtonQuestionbankLookQuestion'", RadioButton.class);
    target.radioButtonQuestionbankDoQuestion = Utils.findRequiredViewAsType(source, R.id.radioButton_questionbank_DoQuestion, "field 'radioButtonQuestionbankDoQuestion'", RadioButton.class);
    target.radioGroupQuestionbankChoose = Utils.findRequiredViewAsType(source, R.id.radioGroup_questionbank_choose, "field 'radioGroupQuestionbankChoose'", RadioGroup.class);
    target.relativelayoutQuestionbankTopBar = Utils.findRequiredViewAsType(source, R.id.relativelayout_questionbank_topBar, "field 'relativelayoutQuestionbankTopBar'", RelativeLayout.class);
    target.frameLayoutQuestionbankContainer = Utils.findRequiredViewAsType(source, R.id.frameLayout_questionbank_container, "field 'frameLayoutQuestionbankContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PracticeFragment target = this.target;
    // Unbinding twice throws because target is nulled on the first call; afterwards every bound
    // field of the fragment is null, so the fragment must not touch these views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioButtonQuestionbankLookQuestion = null;
    target.radioButtonQuestionbankDoQuestion = null;
    target.radioGroupQuestionbankChoose = null;
    target.relativelayoutQuestionbankTopBar = null;
    target.frameLayoutQuestionbankContainer = null;
  }
}
