/*
 * Toolbar icon that opens EmojiPluginActivity with position "emoji" and records the click as the
 * "emojientry" setting entry.
 */
package com.lantavel.barley.common;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class EmojiToolBarIcon extends ToolBarIcon {
    public EmojiToolBarIcon(Context context) {
        super(context);
        ICONNAME = "EmojiIcon";
    }

    @Override
    public void release() {
        super.release();
    }

    @Override
    public void customClick(String iconName) {
        super.customClick(iconName);
        Log.d("ToolBar", "customClick Emoji");
        Intent intent = new Intent(getContext(), EmojiPluginActivity.class);
        // Starts from a non-activity Context, so NEW_TASK is needed, and CLEAR_TOP reuses a
        // running instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        intent.putExtra("position", "emoji");
        getContext().startActivity(intent);

        ToolBarEvent.onEventClickSettingEntryEx(getContext(), "emojientry");
    }
}
