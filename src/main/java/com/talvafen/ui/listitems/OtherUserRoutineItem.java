/*
 * Shows one routine as a sectioned row in a flexible list. The row has a time-of-day icon, the
 * routine's name, its step count, and a nested list of product images. bindViewHolder reads only
 * the routine given at construction and builds a fresh image adapter on every bind. It also
 * decides whether a tap on the image strip reaches the row itself. ViewHolder fills its view
 * fields through ButterKnife when it is created. equals compares the header and the routine, so
 * the adapter can match rows.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;
import com.talvafen.data.enums.TimeOfDay;
import com.talvafen.data.models.products.domain.UserStashProduct;
import com.talvafen.data.models.routines.domain.RoutineStep;
import com.talvafen.data.models.routines.domain.UserRoutine;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/*
 * Represents a routine view item in the other user profile page
 */
public class OtherUserRoutineItem extends AbstractSectionableItem<OtherUserRoutineItem.ViewHolder, AbstractHeaderItem> {
    /**
     * Must be non-null, because equals and bindViewHolder dereference it without a check.
     */
    private UserRoutine routine;
    /**
     * Replaced on every bind, so only the adapter of the most recent bind is kept.
     */
    private FlexibleAdapter<AbstractFlexibleItem> adapterImage;

    public OtherUserRoutineItem(AbstractHeaderItem header, UserRoutine routine) {
        super(header);
        this.routine = routine;
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof OtherUserRoutineItem) {
            OtherUserRoutineItem item = (OtherUserRoutineItem) object;
            // The header comparison is null-safe, but routine.equals is called directly on this
            // item's routine.
            return Objects.equals(getHeader(), item.getHeader()) && routine.equals(item.routine);
        }
        return false;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {

        // Any other timeOfDay, including null, sets no icon, so the image view keeps whatever it
        // showed before.
        if (routine.timeOfDay == TimeOfDay.MORNING) {
            holder.ivImage.setImageResource(R.drawable.ic_sun_large);
        } else if (routine.timeOfDay == TimeOfDay.NIGHT) {
            holder.ivImage.setImageResource(R.drawable.ic_moon_primary_large);
        } else if (routine.timeOfDay == TimeOfDay.ANYTIME) {
            holder.ivImage.setImageResource(R.drawable.ic_everyday_large);
        }

        holder.tvRoutineName.setText(routine.name);
        // String.valueOf makes setText show the count as text; for example, 4 steps shows "4".
        // Passing the int directly would be read as a string resource id.
        holder.tvRoutineStep.setText(String.valueOf(routine.steps.size()));

        List<AbstractFlexibleItem> roundedImageItems = new ArrayList<>();
        // One image is added per step, in step order, including steps that have no product at all.
        for (RoutineStep routineStep : routine.steps) {
            // The stash item takes precedence over the requested product. A step without a
            // catalogue product gets no image URL, so its image shows the placeholder.
            UserStashProduct product = routineStep.userSkinCareProductStashItem != null
                    ? routineStep.userSkinCareProductStashItem : routineStep.userSkinCareProductRequest;
            String imageUrl = product != null && product.skinCareProduct != null ? product.skinCareProduct.imageUrl : null;
            RoundedImageItem roundedImageItem = new RoundedImageItem(null, imageUrl);
            roundedImageItems.add(roundedImageItem);
        }

        adapterImage = new FlexibleAdapter<>(roundedImageItems);
        // With four or more images, the overlay is made invisible and each image tap is forwarded
        // to the row through the image adapter. With three or fewer, the visible overlay takes the
        // tap and forwards it. Either way, a tap on the strip ends in the row's own click.
        if(roundedImageItems.size() > 3) {
            holder.viewRvClick.setVisibility(View.INVISIBLE);
            adapterImage.addListener((FlexibleAdapter.OnItemClickListener) (view, position1) -> {
                holder.itemView.performClick();
                return true;
            });
        } else {
            holder.viewRvClick.setVisibility(View.VISIBLE);
            holder.viewRvClick.setOnClickListener(v -> holder.itemView.performClick());
        }
        // The adapter is attached only after its click listener is configured, so the nested list
        // never runs with a half-set adapter.
        holder.rvProductImage.setAdapter(adapterImage);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_other_user_routine;
    }

    public UserRoutine getRoutine() {
        return routine;
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor, so they are ready before any
     * bindViewHolder call uses them.
     */
    static class ViewHolder extends FlexibleViewHolder {
        @BindView(R.id.item_other_user_routine_ivIcon)
        ImageView ivImage;
        @BindView(R.id.item_other_user_routine_rvProduct)
        RecyclerView rvProductImage;
        @BindView(R.id.item_other_user_routine_tvRoutineName)
        TextView tvRoutineName;
        @BindView(R.id.item_other_user_routine_tvRoutineStep)
        TextView tvRoutineStep;
        @BindView(R.id.item_other_user_routine_viewRvClick)
        View viewRvClick;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }
}
