package com.ixnolor.android.util.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnolor.android.R;

/**
 * Adds a click support for a {@link RecyclerView} that handles click events on the recyclerview items.
 */
public class RecyclerItemClickSupport {

	private final RecyclerView recyclerView;
	private OnItemClickListener itemClickListener;
	private OnItemLongClickListener itemLongClickListener;
	private View.OnClickListener clickListener;
	private View.OnLongClickListener longClickListener;

	/**
	 * Constructor. Private; an instance of {@link RecyclerItemClickSupport} can be obtained by calling the {@link RecyclerItemClickSupport#obtain(RecyclerView)} static method.
	 * @param recyclerView The {@link RecyclerView} that the {@link RecyclerItemClickSupport} is listening for changes.
	 */
	private RecyclerItemClickSupport(RecyclerView recyclerView) {

		// Listeners are created before the field is assigned, but they read the recyclerView
		// parameter, which is already set.
		this.clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (null != itemClickListener) {
					RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
					// The position comes from the holder at click time and can be NO_POSITION
					// while the adapter is changing.
					itemClickListener.onItemClicked(recyclerView, holder.getAdapterPosition(), view);
				}
			}
		};

		this.longClickListener = new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View view) {
				if (null != itemLongClickListener) {
					RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
					return itemLongClickListener.onItemLongClicked(recyclerView, holder.getAdapterPosition(), view);
				}
				// Returning false lets the long press fall through to other handling.
				return false;
			}
		};

		this.recyclerView = recyclerView;

		// The tag makes obtain return the same instance for this view, so listeners are attached
		// only once.
		this.recyclerView.setTag(R.id.item_click_support, this);
		// Listeners are attached only as children attach, so views already attached before this
		// call get none.
		this.recyclerView.addOnChildAttachStateChangeListener(childAttachListener);
	}

	public static RecyclerItemClickSupport obtain(RecyclerView view) {
		// There is no way to detach; the instance lives as long as the view's tag.
		RecyclerItemClickSupport instance = (RecyclerItemClickSupport) view.getTag(R.id.item_click_support);
		if (null == instance) {
			instance = new RecyclerItemClickSupport(view);
		}
		return instance;
	}

	/**
	 * Sets the {@link OnItemClickListener} {@link RecyclerItemClickSupport#itemClickListener}.
	 * @param onItemClickListener The {@link OnItemClickListener} to set.
	 */
	public void setItemClickListener(OnItemClickListener onItemClickListener) {
		// Setting it after children are attached does not add click listeners to those existing
		// views.
		itemClickListener = onItemClickListener;
	}

	/**
	 * Listener interface.
	 */
	public interface OnItemClickListener {
		void onItemClicked(RecyclerView recyclerView, int position, View v);
	}

	/**
	 * Listener interface.
	 */
	public interface OnItemLongClickListener {
		boolean onItemLongClicked(RecyclerView recyclerView, int position, View v);
	}

	/**
	 * {@link RecyclerView.OnChildAttachStateChangeListener} listener that adds the click and long click listeners when the {@link View}'s are attached to the {@link RecyclerView}.
	 */
	private RecyclerView.OnChildAttachStateChangeListener childAttachListener = new RecyclerView.OnChildAttachStateChangeListener() {
		@Override
		public void onChildViewAttachedToWindow(View view) {
			// Listeners set later are not applied to this child until it is reattached.
			if (null != itemClickListener) {
				view.setOnClickListener(clickListener);
			}
			if (null != itemLongClickListener) {
				view.setOnLongClickListener(longClickListener);
			}
		}

		@Override
		public void onChildViewDetachedFromWindow(View view) {
			/* Nothing to do on detach */
		}
	};
}
