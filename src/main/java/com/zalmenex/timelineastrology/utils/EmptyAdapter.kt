/*
 * An adapter that reports zero items, so RecyclerView never asks it to create or bind a row; the
 * holder and inflation exist only to satisfy the adapter's types.
 */
package com.zalmenex.timelineastrology.utils

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class EmptyAdapter : RecyclerView.Adapter<EmptyAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(android.R.layout.simple_list_item_1))
    }

    override fun getItemCount() = 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {}

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {}
}
