/*
 * Shows a full-screen dialog that lists a fixed set of environment entries; tapping one passes
 * that entry's key and the checkbox state to a registered listener, then closes the dialog.
 * initView builds the entry list, turns it into rows for a SimpleAdapter, and the click handler
 * uses the tapped position to index back into the same list. The row order and the list order must
 * therefore stay the same. setListener has to be called before any row is tapped, because the
 * handler calls the listener without a null check.
 */
package org.cocos2dx.lua;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.cd.youyuan.travel.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class EntranceListDialog extends Dialog {


	private CheckBox cbIsOutSideHotServer;
	private ArrayList<EntranceData> _entranceList;

    public EntranceListDialog(Context context) {
        // Building the views inside the constructor means the list and checkbox are ready as soon
        // as the dialog object exists.
        super(context, R.style.EntranceListDialog);
        initView();
		
    }


    private Listener _listener;

    public void setListener(Listener lis) {
        _listener = lis;
    }

    private void initView() {
        setContentView(R.layout.activity_entrance_list);
		cbIsOutSideHotServer = this.findViewById(R.id.checkBox);
		
        // 填充窗口
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The window layout is set after setContentView so that the dialog covers the whole screen
        // instead of wrapping its content.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);

        // The second argument of each entry is the key later passed to onEntrance;
        // ProjectConfig.refreshConfig checks keys for qa, gray, dev2 and dev3, and "develop"
        // matches none of them.
        _entranceList = new ArrayList<>();
        _entranceList.add(new EntranceData("游缘研发", "develop"));
		_entranceList.add(new EntranceData("游缘研发2服", "dev2"));
		_entranceList.add(new EntranceData("游缘qa", "qa"));
		_entranceList.add(new EntranceData("游缘灰度", "gray"));

        ArrayList<Map<String,Object>> listItem = new ArrayList<Map<String,Object>>();
        for (int i = 0;i<_entranceList.size();i++){
            EntranceData data = _entranceList.get(i);
            Map<String, Object> map = new HashMap<>();
            map.put("name", data.name);
            // Every row gets the same launcher icon; only the name differs.
            map.put("picture", R.mipmap.ic_launcher);
            listItem.add(map);
        }
        
        // The from and to arrays pair up by index: the "name" value goes into R.id.name and the
        // "picture" value into R.id.picture.
        SimpleAdapter adapter = new SimpleAdapter(getContext(),
                listItem,
                R.layout.item_entrance,
                new String[] { "name","picture" },
                new int[] {
                        R.id.name,
                        R.id.picture
                });
        
        ListView list = findViewById(com.mobile.auth.R.id.list_item);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				// The position matches the list index because listItem was filled in the same
				// order; for example, tapping the third row gives the "qa" entry.
				EntranceData data = _entranceList.get(position);
				boolean isOutSideHotServer = cbIsOutSideHotServer.isChecked();
				_listener.onEntrance(data.gameKey, isOutSideHotServer);
                dismiss();
			}
            
        });
    }

    class EntranceData {
        EntranceData(String name,String key) {
            this.name = name;
            this.gameKey = key;
        }

        public String name = "";
        public String gameKey = "";
    }
    
    interface Listener {
        void onEntrance(String key, boolean isOutSideHotServer);
    }
}
