/*
 * When run, removes the question with the stored id from the local wrong-question records,
 * reaching the database through the owner's module activity.
 */
package com.hb.hbdk.ui;

import com.hb.hbdk.database.DatabaseReader;

class ErrorSetTaskRunnable implements Runnable {
	final ErrorSetModule.Android owner;
	private final long questionId;

	ErrorSetTaskRunnable(ErrorSetModule.Android owner, long questionId) {
		this.owner = owner;
		this.questionId = questionId;
	}

	@Override
	public void run() {
		DatabaseReader.removeWrongQuestion(owner.module.getActivity(), questionId);
	}
}
