/*
 * Shows one of three permission prompts, chosen by the PROMPT_TYPE extra: 0, 1 and 2 set a
 * matching title and message. Any other value, including a missing extra read as -1, finishes the
 * screen at once. Back is ignored for type 2.
 */
package com.free.caller.screen.call.flash.activity;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.free.caller.screen.call.flash.R;

public class PromptActivity extends BaseActivity {

    public TextView mTvTitle;
    public TextView mTvMsg;

    public int promptType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prompt);
        ButterKnife.bind(this);

        // The window spans the full width and is as tall as its content.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // Kept in a field because onBackPressed reads it again.
        promptType = getIntent().getIntExtra("PROMPT_TYPE", -1);
        switch (promptType) {
            case 0:
                mTvTitle.setText(R.string.prompt_permission_alert_window_title);
                mTvMsg.setText(R.string.prompt_permission_alert_window_msg);
                break;
            case 1:
                mTvTitle.setText(R.string.prompt_permission_notification_title);
                mTvMsg.setText(R.string.prompt_permission_notification_msg);
                break;
            case 2:
                mTvTitle.setText(R.string.prompt_permission_disturb_title);
                mTvMsg.setText(R.string.prompt_permission_disturb_msg);
                break;
            default:
                finish();
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // Type 2 swallows back, so that prompt cannot be closed with the back key; the other types
        // close normally.
        if (promptType == 2)
            return;
        super.onBackPressed();
    }

}
