/*
 * Binds a list of drawable resource ids to home-grid tiles and forwards each tile click to one
 * listener as an adapter position. RecyclerView calls onCreateViewHolder to inflate an
 * ItemHomeEffectBinding per tile, onBindViewHolder to set its image and click handler, and
 * getItemCount for the list's size. The list reference is stored as given, so changes to it show
 * only after the adapter is notified.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemHomeEffectBinding;

import java.util.List;

/** The home grid: one tile per style image; a click reports the tile's position. */
public final class StyleAdapter extends RecyclerView.Adapter<StyleAdapter.Holder> {

    private final List<Integer> images;
    private final OnStyleClickListener listener;

    public StyleAdapter(List<Integer> images, OnStyleClickListener listener) {
        this.images = images;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(ItemHomeEffectBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.binding.homeItemImg.setImageResource(images.get(position));
        // The position is read when the click happens, not when the tile was bound, so a moved
        // tile reports where it is now; during a layout change getBindingAdapterPosition can give
        // RecyclerView.NO_POSITION (-1), which is passed on unchanged.
        holder.itemView.setOnClickListener(v -> listener.onStyleSelected(holder.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public interface OnStyleClickListener {
        void onStyleSelected(int position);
    }

    /**
     * Keeps the binding so that each bind reaches the tile's image view directly, without a view
     * lookup.
     */
    static final class Holder extends RecyclerView.ViewHolder {
        final ItemHomeEffectBinding binding;

        Holder(ItemHomeEffectBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
