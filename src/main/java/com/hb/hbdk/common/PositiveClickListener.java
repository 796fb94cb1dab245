/*
 * Calls the builder's positive listener if one is set, then dismisses the dialog only when the
 * clicked view has no tag. A listener that sets a tag on the button therefore keeps the dialog
 * open.
 */
package com.hb.hbdk.common;

import android.app.Dialog;
import android.view.View;

/**
 * 确定按钮(positiveButton)点击事件监听器 <br>
 */
class PositiveClickListener implements View.OnClickListener {
	
	/**
	 * 对话框构建者对象 <br>
	 */
    final DialogBuilder owner;
    
    /**
     * 对话框 <br>
     */
    private final Dialog dialog;

    PositiveClickListener(DialogBuilder owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        if (owner.positiveListener != null) {
            owner.positiveListener.onClick(v);
        }
        
        // 按钮未设置tag时，关闭对话框 <br>
        if (v.getTag() == null) {
        	dialog.dismiss();
        }
    }
    
}
