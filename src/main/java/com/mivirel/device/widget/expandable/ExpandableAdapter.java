package com.mivirel.device.widget.expandable;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import java.util.List;

/**
 * Groups and the children of each (children.get(i) belongs to groups.get(i)), each row bound by
 * the owner from its layout.
 */
public abstract class ExpandableAdapter<G, C> extends BaseExpandableListAdapter {

    private final Context context;
    private final List<G> groups;
    private final List<List<C>> children;
    private final int groupLayoutId;
    private final int childLayoutId;

    public ExpandableAdapter(Context context, List<G> groups, List<List<C>> children, int groupLayoutId, int childLayoutId) {
        this.context = context;
        this.groups = groups;
        this.children = children;
        this.groupLayoutId = groupLayoutId;
        this.childLayoutId = childLayoutId;
    }

    public abstract void convertGroup(ExpandableViewHolder holder, G data);

    public abstract void convertChild(ExpandableViewHolder holder, C data, boolean isExpanded);

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with no children list counts as having no children instead of throwing.
        return groupPosition < children.size() ? children.get(groupPosition).size() : 0;
    }

    @Override
    public G getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public C getChild(int groupPosition, int childPosition) {
        // Unguarded; the list calls it only for positions below getChildrenCount.
        return children.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups; hasStableIds returns false, so the list does not rely on
        // them.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ExpandableViewHolder holder = holder(convertView, groupLayoutId, parent);
        convertGroup(holder, getGroup(groupPosition));
        return holder.getItemView();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ExpandableViewHolder holder = holder(convertView, childLayoutId, parent);
        // convertChild's flag receives isLastChild, true for the group's last child.
        convertChild(holder, getChild(groupPosition, childPosition), isLastChild);
        return holder.getItemView();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private ExpandableViewHolder holder(View convertView, int layoutId, ViewGroup parent) {
        // Group and child rows both carry an ExpandableViewHolder tag. The keyed tag records the
        // layout, so a row of the other layout is never reused here.
        if (convertView != null && convertView.getTag() instanceof ExpandableViewHolder
                && convertView.getTag(layoutId) != null) {
            return (ExpandableViewHolder) convertView.getTag();
        }
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The key is a resource id, as View.setTag(int, Object) requires; any other key throws
        // IllegalArgumentException.
        view.setTag(layoutId, Boolean.TRUE);
        // The holder sets itself as the row's plain tag.
        return new ExpandableViewHolder(view);
    }
}
