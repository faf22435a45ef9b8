/*
 * Shows a list of classroom use names and marks the entry matching a given name as selected.
 * Arguments are read in onCreate, and the list view is found in onCreateView. onActivityCreated,
 * which runs after the view exists, marks the match and attaches the adapter.
 */
package com.prisadex.ClassClockRoom.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.adapter.ClassRoomTypeUseNameAdapter;
import com.prisadex.ClassClockRoom.bean.ClassroomArrangeData;

import java.util.List;

public class ClassRoomUseNameFragment extends Fragment {
	public static int defaultMode = 2;
	private View rootView;
	private ListView listView;
	private String useName ;
	List<ClassroomArrangeData.UseEntity> useList;
	int puseId;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reads the "use", "use_name" and "puse_id" keys; without arguments the fields stay null
		// or zero and no adapter is attached.
		Bundle args = getArguments();
		if (args != null) {
			useList = (List<ClassroomArrangeData.UseEntity>) args.getSerializable("use");
			useName = args.getString("use_name");
			puseId = args.getInt("puse_id");
		} 
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(
				R.layout.ylc_dialog_class_room_type_username, container, false);
		initListView();
		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Depends on listView, which initListView assigns during onCreateView.
		fillSelection();
	}
	private void initListView(){
		
		if(rootView != null){
			listView = (ListView) rootView.findViewById(R.id.lv_dialog_room_class_type_username);
			listView.setOnItemClickListener(new ListItemClickListener(this));
		}
	}
	private void fillSelection(){
		if(useList != null ){
			for (int i = 0; i < useList.size(); i++) {
				// Every entry whose name equals useName is marked, so duplicates are all selected;
				// entries that do not match keep whatever flag they already had.
				if(useName.equals(useList.get(i).getUse_name())){
					useList.get(i).setIsSelect(true);
				}
			}
			// The adapter is attached only when a list was supplied.
			listView.setAdapter((new ClassRoomTypeUseNameAdapter(useList)));
		}
	}
	
}
