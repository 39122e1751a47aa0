/*
 * Tests the Products tab on the home screen and the full stash list screen. Stash and wish-list
 * entries are created first. The screens are then driven through their sort and filter bar, whose
 * menus open option sheets, and through a left swipe that deletes an entry on the server.
 */
package com.talvafen.screens.products;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.talvafen.MainActivity;
import com.talvafen.R;
import com.talvafen.ui.listitems.StashProductItem;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import eu.davidea.flexibleadapter.FlexibleAdapter;

@RunWith(RobolectricTestRunner.class)
public class ProductsListTest extends SignedInTest {

    /** The Products tab previews three stash items and the wish list, and opens the whole stash. */
    @Test public void productsTab() {
        // Four products are stashed and one is wish-listed, so the header can report all four
        // while the tab previews only three.
        for (int id = 1; id <= 4; id++) stash(id, null);
        wish(5);
        MainActivity main = openHome();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_products);
        waitFor(() -> main.findViewById(R.id.products_rvList) != null);
        RecyclerView stashList = main.findViewById(R.id.products_rvList);
        // Five adapter items are expected. The row at index 1 is the stash header with its count
        // and call-to-action button.
        waitFor(() -> stashList.getAdapter().getItemCount() == 5);
        assertEquals("4 products", ((TextView) row(stashList, 1).findViewById(R.id.item_products_header_tvSubtitle)).getText().toString());
        waitFor(() -> main.findViewById(R.id.products_groupWishlist).getVisibility() == View.VISIBLE);
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.products_rvWishlist)).getAdapter().getItemCount());

        tap(row(stashList, 1).findViewById(R.id.item_products_header_btnCTA));
        Intent list = nextStarted();
        assertEquals(ProductsListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(ProductsListActivity.ListItemType.STASH.ordinal(), list.getIntExtra(ProductsListActivity.EXTRA_LIST_ITEM_TYPE, -1));
    }

    /** The stash list sorts by expiry date and brand, filters by expiry status and deletes a swiped one. */
    @Test public void stashListSortFilterAndSwipe() {
        LocalDate today = LocalDate.now();
        // Product 1 expires in a year, product 2 expired three days ago, and product 3 expires in
        // ten days.
        stash(1, today.plusYears(1).toString());
        stash(2, today.minusDays(3).toString());
        stash(3, today.plusDays(10).toString());
        ProductsListActivity screen = launch(ProductsListActivity.class, new Intent().putExtra(ProductsListActivity.EXTRA_LIST_ITEM_TYPE, 0));
        TextView count = screen.findViewById(R.id.products_tvProductsCount);
        waitFor(() -> count.getText().toString().equals("3 products"));

        RecyclerView bar = screen.findViewById(R.id.layout_sort_filter_bar_rvList);
        choose(row(bar, 2), "Expiry date");
        // Sorting by expiry date puts the latest expiry first, giving 1, then 3, then 2. The brand
        // order depends on the products' brand names.
        assertEquals("[1, 3, 2]", productIds(screen).toString());
        choose(row(bar, 2), "Brand");
        assertEquals("[3, 1, 2]", productIds(screen).toString());
        // Expiring soon keeps only product 3, ten days out. Expired keeps only product 2, and the
        // count switches to the singular form.
        choose(row(bar, 3), "Expiring soon");
        waitFor(() -> productIds(screen).toString().equals("[3]"));
        choose(row(bar, 3), "Expired");
        waitFor(() -> productIds(screen).toString().equals("[2]"));
        assertEquals("1 product", count.getText().toString());

        assertEquals("Delete", ((TextView) row(screen.findViewById(R.id.products_list_rvList), 0).findViewById(R.id.rear_tvAction)).getText().toString());
        // onItemSwiped is called directly with LEFT, the direction whose rear action reads Delete,
        // and the server's stash drops from three entries to two.
        screen.onItemSwiped(0, ItemTouchHelper.LEFT);
        waitFor(() -> server("stash").size() == 2);
    }

    /** Opens a sort or filter menu of the bar and picks one option of its sheet. */
    private static void choose(View menu, String option) {
        tap(menu);
        tap(sheetOption(option));
    }

    private static java.util.List<Integer> productIds(ProductsListActivity screen) {
        // The adapter's current items follow the active sort and filter, so their catalogue ids
        // give the visible order.
        FlexibleAdapter<?> adapter = (FlexibleAdapter<?>) ((RecyclerView) screen.findViewById(R.id.products_list_rvList)).getAdapter();
        java.util.List<Integer> ids = new java.util.ArrayList<>();
        for (Object item : adapter.getCurrentItems()) ids.add(((StashProductItem) item).getProduct().skinCareProduct.id);
        return ids;
    }
}
