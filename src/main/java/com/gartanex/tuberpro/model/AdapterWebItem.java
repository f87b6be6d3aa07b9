/*
 * Binds WebItems entries into adapter_web_items rows showing a title, a details line and a logo
 * loaded through Mirage, and reports row taps as positions to an OnItemClickListener. The adapter
 * keeps the list it was given rather than a copy, so reported positions index the caller's list
 * directly. Each ExampleViewHolder installs its click handler once when created and reads
 * mListener only at tap time, so a listener set after rows exist still receives clicks.
 */
package com.gartanex.tuberpro.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.climate.mirage.Mirage;
import com.gartanex.tuberpro.R;

import java.util.ArrayList;

public class AdapterWebItem extends RecyclerView.Adapter<AdapterWebItem.ExampleViewHolder> {
    private Context mContext;
    private ArrayList<WebItems> mTopicItem;
    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public AdapterWebItem(Context context, ArrayList<WebItems> webItems) {
        mContext = context;
        mTopicItem = webItems;
    }

    @Override
    public ExampleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.adapter_web_items, parent, false);
        return new ExampleViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ExampleViewHolder holder, int position) {
        WebItems currentItem = mTopicItem.get(position);
        holder.tvWebTitle.setText(currentItem.getName());
        // Null details and the literal string none both display as a single space; any other value
        // is shown verbatim.
        if (currentItem.getDetails()==null || currentItem.getDetails().equals("none")){
            holder.tvWebDetails.setText(" ");
        }else {
            holder.tvWebDetails.setText(currentItem.getDetails());
        }
        // Mirage loads the logo URL into this row's ImageView and shows the launcher icon if
        // loading fails; because holders are recycled, each bind issues a fresh load for the
        // current item.
        Mirage.get(mContext).
                load(currentItem.getLogo()).
                into(holder.imgWebLogo).
                error(R.mipmap.ic_launcher).
                fade().
                go();
    }

    @Override
    public int getItemCount() {
        return mTopicItem.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public class ExampleViewHolder extends RecyclerView.ViewHolder {
        public TextView tvWebTitle,tvWebDetails;
        public ImageView imgWebLogo;

        public ExampleViewHolder(View itemView) {
            super(itemView);
            tvWebTitle = itemView.findViewById(R.id.tvWebTitle);
            tvWebDetails = itemView.findViewById(R.id.tvWebDetails);
            imgWebLogo = itemView.findViewById(R.id.imgWebLogo);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored until a listener is set. getAdapterPosition returns
                    // NO_POSITION while the row is being removed or the data is changing, so those
                    // taps are dropped instead of passing an invalid index.
                    if (mListener != null) {
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            mListener.onItemClick(position);
                        }
                    }
                }
            });
        }
    }
}
