/*
 * Fills numbered list rows from row maps. Each row shows its 1-based position, the code, a
 * description with an optional phone number appended, and the date. A row is inflated only when no
 * recycled view is offered, and its child views are cached in a ListItemView tag for reuse.
 * addNewData appends to the caller's list and refreshes.
 */
package com.example.race.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.race.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * 导码列表
 *
 */
public class ListViewDrawAdapterNew extends BaseAdapter {

    private final ArrayList<Map<String, Object>> listItems;// 存放文字、图片信息
    private final LayoutInflater listContainer;// 视图容器
    private final int itemViewResource;// 自定义项视图源ID
    private final android.content.Context context;

    static class ListItemView {  // 自定义控件集合
        public TextView order;
        public TextView code;
        public TextView codeName;
        public TextView date;
        public ImageView image;
    }

    public ListViewDrawAdapterNew(Context context, ArrayList<Map<String, Object>> data, int resource) {
        this.context = context;
        this.listContainer = LayoutInflater.from(context);
        this.itemViewResource = resource;
        this.listItems = data;
    }

    public void addNewData(ArrayList<Map<String, Object>> list) {
        listItems.addAll(list);
        notifyDataSetChanged();
    }

    public int getCount() {
        return listItems.size();
    }

    /**
     * Returns the position, not the row map; the map is kept as the code view's tag.
     */
    public Object getItem(int i) {
        return i;
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        ListItemView listItemView = null;
        if (view == null) {
            //获取list_item布局文件的视图
            view = listContainer.inflate(this.itemViewResource, null);
            listItemView = new ListItemView();
            //获取控件对象
            listItemView.order=(TextView) view.findViewById(R.id.order_text);
            listItemView.code = (TextView) view.findViewById(R.id.draw_item_code);
            listItemView.codeName = (TextView) view.findViewById(R.id.product_description);
            listItemView.date = (TextView) view.findViewById(R.id.draw_item_date);
            listItemView.image = (ImageView) view.findViewById(R.id.daoqi_image);
            //设置控件集到convertView
            view.setTag(listItemView);
        } else {
            listItemView = (ListItemView) view.getTag();
        }
        //设置文字和图片
        Map<String, Object> item = listItems.get(i);
        // Numbering follows the adapter position, so position 0 shows "1" and position 4 shows
        // "5".
        listItemView.order.setText((i+1)+"");
        // code and date must be non-null in the map, because toString is called on them directly.
        listItemView.code.setText(item.get("code").toString());
        listItemView.code.setTag(item);
        // The phone number is appended with no separator, so describe "Store" and phonenumber
        // "123" give "Store123". describe must be non-null in both branches.
        if(item.get("phonenumber")!=null){
            listItemView.codeName.setText(item.get("describe").toString() + item.get("phonenumber").toString());
        }else{
            listItemView.codeName.setText(item.get("describe").toString());
        }

        listItemView.date.setText(item.get("date").toString());
        return view;
    }

}
