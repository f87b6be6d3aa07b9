/*
 * Binds WebItems entries into adapter_youtube_item rows that show only a title and a logo loaded
 * through Mirage, and reports taps as positions to an OnItemClickListener. YoutubeItemMain and
 * YoutubePlayList both create it and register themselves as the listener. The list is kept by
 * reference rather than copied, so those activities resolve reported positions against their own
 * webItems list.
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

public class AdapterYoutubeItem extends RecyclerView.Adapter<AdapterYoutubeItem.ExampleViewHolder> {
    private Context mContext;
    private ArrayList<WebItems> mTopicItem;
    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }




    public AdapterYoutubeItem(Context context, ArrayList<WebItems> webItems) {
        mContext = context;
        mTopicItem = webItems;
    }

    @Override
    public ExampleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.adapter_youtube_item, parent, false);
        return new ExampleViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ExampleViewHolder holder, int position) {
        WebItems currentItem = mTopicItem.get(position);
        holder.tvWebTitle.setText(currentItem.getName());
        // The logo URL loads into the recycled ImageView, with the launcher icon shown when
        // loading fails; details text is never displayed by this adapter.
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
        public TextView tvWebTitle;
        public ImageView imgWebLogo;

        public ExampleViewHolder(View itemView) {
            super(itemView);
            tvWebTitle = itemView.findViewById(R.id.tvWebTitle);
            imgWebLogo = itemView.findViewById(R.id.imgWebLogo);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap does nothing until setOnItemClickListener has run. Positions equal to
                    // NO_POSITION, which occur while a row is being removed or the data is
                    // changing, are skipped so the listener never receives an invalid index.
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
