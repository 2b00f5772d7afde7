/*
 * Hosts two child exercise fragments in a frame and switches between them with a radio group above
 * it. initView labels the radio buttons from a string array. loadData creates both children with
 * the same subject argument but attaches only the first. The checked-change listener maps the
 * checked button's index to the same index in the fragments list, and switchFragment hides the
 * current child and then adds or shows the next, tracking the visible one in currentIndex.
 */
package com.valrira.primaryscience.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.valrira.primaryscience.R;
import com.valrira.primaryscience.baseclass.BaseFragment;
import com.valrira.primaryscience.utils.statusbarutil.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/*
* 练习
* */
public class PracticeFragment extends BaseFragment implements cc.b_2 {
    @BindView(R.id.radioGroup_questionbank_choose)
    RadioGroup radioGroupQuestionbankChoose;
    @BindView(R.id.frameLayout_questionbank_container)
    FrameLayout frameLayoutQuestionbankContainer;
    @BindView(R.id.radioButton_questionbank_lookQuestion)
    RadioButton radioButtonQuestionbankLookQuestion;
    @BindView(R.id.radioButton_questionbank_DoQuestion)
    RadioButton radioButtonQuestionbankDoQuestion;
    @BindView(R.id.relativelayout_questionbank_topBar)
    RelativeLayout relativelayoutQuestionbankTopBar;
    private List<Fragment> fragments = new ArrayList<>();
    private RadioButton[] radioButtons;
    /**
     * Index into fragments of the visible child; it starts at 0, matching the child that loadData
     * attaches first.
     */
    private int currentIndex;
    private int subjectId;
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            StatusBarUtil.setStatusBarColor(getActivity(),ContextCompat.getColor(context,R.color.theme_color));
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Uses the theme colour for the status bar; onHiddenChanged reapplies it because showing a
        // hidden fragment does not run onCreateView again.
        StatusBarUtil.setStatusBarColor(getActivity(),ContextCompat.getColor(context,R.color.theme_color));
        return inflater.inflate(R.layout.activity_questionbanks,container,false);
    }

    @Override
    public void a(boolean visible) {

    }

    @Override
    public void initView(View view) {
        String[] tikuTitles = getResources().getStringArray(R.array.arrTikuTitles);
        int size = tikuTitles.length;
        // The array is sized by the titles but filled by the group's child count, so the group
        // must have no more children than titles and each child must be a RadioButton.
        radioButtons = new RadioButton[size];
        for(int i=0;i<radioGroupQuestionbankChoose.getChildCount();i++){
            radioButtons[i] = (RadioButton) radioGroupQuestionbankChoose.getChildAt(i);
            radioButtons[i].setText(tikuTitles[i]);
        }
    }

    @Override
    public void loadData() {
        subjectId=4;
        Fragment f1 = new LookExerciseFragment();
        // One Bundle is shared by both children, so both receive the same subject value.
        Bundle bundle = new Bundle();
        bundle.putInt("subject",subjectId);
        f1.setArguments(bundle);
        fragments.add(f1);
        Fragment f2 = new DoExerciseFragment();
        f2.setArguments(bundle);
        fragments.add(f2);
        // Only the first child is attached now; the second is added the first time switchFragment
        // selects it.
        getChildFragmentManager().beginTransaction()
                .add(R.id.frameLayout_questionbank_container,fragments.get(0))
                .commit();
    }

    @Override
    public void initListener() {
        radioGroupQuestionbankChoose.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                for(int i=0;i<radioGroupQuestionbankChoose.getChildCount();i++){
                    // A button's position in the group is the index of its fragment, so the
                    // group's order must match the order in which loadData adds fragments.
                    if(radioButtons[i].getId()==checkedId){
                        switchFragment(i);
                    }
                }
            }
        });
    }

    protected void switchFragment(int position){
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        Fragment currentFragment = fragments.get(currentIndex);
        Fragment nextFragment = fragments.get(position);
        // Adding on first use and showing afterwards keeps each child alive across switches,
        // because hidden fragments are neither removed nor recreated.
        if(!nextFragment.isAdded()){
            fragmentTransaction.hide(currentFragment)
                    .add(R.id.frameLayout_questionbank_container,nextFragment);
        }else{
            fragmentTransaction.hide(currentFragment)
                    .show(nextFragment);
        }
        fragmentTransaction.commit();
        currentIndex = position;
    }

    @Override
    public void onResume() {
        // Start and end page calls are paired in onResume and onPause, so the analytics page time
        // covers only the period while this fragment is resumed.
        MobclickAgent.onPageStart("题库页面（题目展示）");
        super.onResume();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("题库页面（题目展示）");
        super.onPause();
    }



}
