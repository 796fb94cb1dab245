package com.hb.hbdk.ui;

import com.hb.hbdk.database.DatabaseReader;

class ErrorSetTaskRunnable implements Runnable {
	final ErrorSetModule.Android owner;
	private final long recordId;

	ErrorSetTaskRunnable(ErrorSetModule.Android owner, long recordId) {
		this.owner = owner;
		this.recordId = recordId;
	}

	@Override
	public void run() {
		DatabaseReader.removeWrongQuestion(owner.module.getActivity(), recordId);
	}
}
