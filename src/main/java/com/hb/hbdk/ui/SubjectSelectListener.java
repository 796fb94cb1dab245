/*
 * Callback for subject picks; OperateQuestionFragment registers itself as one with MainActivity.
 */
package com.hb.hbdk.ui;

import com.hb.hbdk.api.entity.Subject;

public interface SubjectSelectListener {
	void onSubjectSelected(Subject subject);
}
