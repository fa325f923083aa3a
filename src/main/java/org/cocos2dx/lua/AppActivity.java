package org.cocos2dx.lua;

import android.os.Bundle;

import com.ui.ProtocolDialog;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The launcher activity. Asks for consent first; in a development run (isProduct false) the
 * environment picker follows, and its choice goes to ProjectConfig. Refusing consent closes it.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new ProtocolDialog(this).setSureListener(view -> {
            if (!ProjectConfig.isProduct) {
                EntranceListDialog entranceListDialog = new EntranceListDialog(this);
                entranceListDialog.setListener(ProjectConfig::refreshConfig);
                entranceListDialog.show();
            }
        }).setCancelListener(view -> finish()).show();
    }
}
