/*
 * Binds row maps to list item views, one row per map, showing code, codeName, money and date plus
 * a logo loaded through the supplied ImageLoader. The list is kept by reference, so addNewData
 * grows the caller's list and refreshes the view. getView inflates the layout only when no
 * recycled view is offered, caches the child views in a ListItemView tag, and rebinds them from
 * the map at that position on every call.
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
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Map;

/**
 * 导码列表
 *
 */
public class ListViewDrawAdapter extends BaseAdapter {

    /**
     * This is the caller's own list, so getCount and getView read it directly; changes made to it
     * outside addNewData need notifyDataSetChanged before they show.
     */
    private final ArrayList<Map<String, Object>> listItems;// 存放文字、图片信息
    private final LayoutInflater listContainer;// 视图容器
    private final int itemViewResource;// 自定义项视图源ID
    private final android.content.Context context;
    private DisplayImageOptions options;
    protected ImageLoader imageLoader;
    static class ListItemView {  // 自定义控件集合
        public TextView code;
        public TextView codeName;
        public TextView date;
        public TextView money;
        public ImageView image;
    }

    public ListViewDrawAdapter(Context context, ArrayList<Map<String, Object>> data, int resource, ImageLoader imageLoader, DisplayImageOptions options) {
        this.context = context;
        this.listContainer = LayoutInflater.from(context);
        this.itemViewResource = resource;
        this.listItems = data;
        this.options = options;
        this.imageLoader = imageLoader;
    }

    /**
     * Appends in place and notifies, so the new rows appear after the old ones.
     */
    public void addNewData(ArrayList<Map<String, Object>> list) {
        listItems.addAll(list);
        notifyDataSetChanged();
    }

    public int getCount() {
        return listItems.size();
    }

    /**
     * Returns the position itself rather than the row map; the map can be read from the code
     * view's tag set in getView.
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
            listItemView.code = (TextView) view.findViewById(R.id.draw_item_code);
            listItemView.codeName = (TextView) view.findViewById(R.id.draw_item_codeName);
            listItemView.money = (TextView) view.findViewById(R.id.draw_item_money);
            listItemView.date = (TextView) view.findViewById(R.id.draw_item_date);
            listItemView.image = (ImageView) view.findViewById(R.id.draw_item_image);
            //设置控件集到convertView
            view.setTag(listItemView);
        } else {
            listItemView = (ListItemView) view.getTag();
        }
        //设置文字和图片
        Map<String, Object> item = listItems.get(i);
        // code, codeName, money and date must all be present and non-null in the map, because
        // toString is called on each one directly.
        listItemView.code.setText(item.get("code").toString());
        // Attaches the row map to the code view, so code that receives this view later can read
        // the row's data.
        listItemView.code.setTag(item);
        listItemView.codeName.setText(item.get("codeName").toString());
        listItemView.money.setText(item.get("money").toString());
        listItemView.date.setText(item.get("date").toString());
        if (item.get("logoImg") != null && !item.get("logoImg").toString().equals("")) {
            String imageUrl = item.get("logoImg").toString();
            imageLoader.displayImage(imageUrl, listItemView.image, options);
        } else {
            // A null URL still goes through the loader, so a recycled row has its previous logo
            // replaced according to options instead of keeping it.
            imageLoader.displayImage(null, listItemView.image, options);
        }
        return view;
    }

}
