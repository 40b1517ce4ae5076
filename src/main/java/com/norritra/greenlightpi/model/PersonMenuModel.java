/*
 * Supplies the entries of the personal menu, each an icon resource id and a title. getList builds
 * a fresh list on every call: eight real entries, then a last one with src -1 and an empty title.
 */
package com.norritra.greenlightpi.model;

import com.norritra.greenlightpi.R;

import java.util.ArrayList;
import java.util.List;

public class PersonMenuModel {
	public int src;
	public String title;
	public List<PersonMenuModel> getList(){
		List<PersonMenuModel> list=new ArrayList<>();
		list.add(new PersonMenuModel().setModel(R.mipmap.icon_person_menu1,"消息中心"));
		list.add(new PersonMenuModel().setModel(R.mipmap.icon_person_menu2,"我的预约"));
		list.add(new PersonMenuModel().setModel(R.mipmap.icon_person_menu3,"已购课程"));
		list.add(new PersonMenuModel().setModel(R.mipmap.icon_person_menu4,"我的收藏"));
		list.add(new PersonMenuModel().setModel(R.mipmap.icon_person_menu5,"我的账户"));
		list.add(new PersonMenuModel().setModel(R.mipmap.icon_person_menu6,"生长记录"));
		list.add(new PersonMenuModel().setModel(R.mipmap.icon_person_menu7,"宝宝档案"));
		list.add(new PersonMenuModel().setModel(R.mipmap.icon_person_menu8,"宝宝管理"));
		// This last entry has no icon resource, so code that shows the list must treat src -1 and
		// the empty title as a blank cell.
		list.add(new PersonMenuModel().setModel(-1,""));
		return list;
	}
	public PersonMenuModel setModel(int src, String title){
		// Returns a new instance instead of filling this one. The receiver is left unchanged,
		// which lets getList chain calls off throwaway instances.
		PersonMenuModel model=new PersonMenuModel();
		model.src=src;
		model.title=title;
		return model;
	}
}
