/*
 * Feeds an ExpandableListView from a list of group titles and a map from each title to its lines
 * of text. A group's children are found by looking up that group's title in the map, so the list
 * sets the group order and the map only needs matching keys. For example, groups ["Rate","Terms"]
 * with map {"Rate":["5%","6%"]} gives two children under "Rate" and none under "Terms". Both row
 * views reuse a recycled view when one is passed in and write the text into the platform's text1
 * TextView.
 */
package com.solrodor.easyclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * Stands in for the missing expandable adapter of the product detail page: one text row per group
 * title, and under it one text row per line that the map holds for that title.
 */
public class ExpandableAdapter extends BaseExpandableListAdapter {

    private final LayoutInflater inflater;
    private final List<String> groups;
    private final Map<String, List<String>> children;

    public ExpandableAdapter(Context context, List<String> groups, Map<String, List<String>> children) {
        this.inflater = LayoutInflater.from(context);
        this.groups = groups;
        this.children = children;
    }

    /**
     * Yields null when the map holds no key equal to this group's title, which callers must
     * handle.
     */
    private List<String> childrenOf(int groupPosition) {
        return children.get(groups.get(groupPosition));
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<String> list = childrenOf(groupPosition);
        // A title with no map entry shows as a group with zero children instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public String getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public String getChild(int groupPosition, int childPosition) {
        // This relies on getChildrenCount having reported a child here, so a group without a map
        // entry is never asked for one.
        return childrenOf(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups; with hasStableIds false the list does not rely on ids
        // outliving a data change.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A new row is inflated only when there is no recycled row to reuse.
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(getGroup(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(getChild(groupPosition, childPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows show text only and do not react to taps.
        return false;
    }
}
