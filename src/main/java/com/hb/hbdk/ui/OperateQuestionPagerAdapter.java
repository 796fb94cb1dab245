/*
 * Shows a list of operate questions one page each, building an OperateQuestionPageFragment from
 * the entry at each position. The list is kept by reference, so getCount follows changes made to
 * it elsewhere.
 */
package com.hb.hbdk.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.hb.hbdk.api.entity.OperateQuestion;

import java.util.List;

class OperateQuestionPagerAdapter extends FragmentPagerAdapter {
    private List<OperateQuestion> questions;

    public OperateQuestionPagerAdapter(List<OperateQuestion> questions, FragmentManager fm) {
        super(fm);
        this.questions = questions;
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public Fragment getItem(int position) {
        return OperateQuestionPageFragment.newInstance(questions.get(position));
    }
}
