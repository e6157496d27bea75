/*
 * Turns a list of product details into ProductView rows and sends clicks on a row's purchase
 * button to a single item listener. setProducts replaces the list only when the content differs,
 * so unchanged data does not refresh the list view.
 */
package app.license;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.license2.ProductDetails;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public class ProductAdapter extends BaseAdapter {
    Context context;
    List<ProductDetails> products = new LinkedList<>();
    ProductAdapter.OnItemClickListener listener;

    public ProductAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ProductDetails getItem(int position) {
        ProductDetails product = products.get(position);
        return product;
    }

    public boolean setProducts(Collection<ProductDetails> products) {
        // The incoming collection is copied to a LinkedList, so equals compares the elements in
        // order. A null argument always counts as a change and leaves the list empty.
        if (products == null || !this.products.equals(new LinkedList<>(products))) {
            this.products.clear();
            if (products != null) this.products.addAll(products);
            notifyDataSetChanged();
            return true;
        }
        return false;
    }

    void setOnItemClickListener(ProductAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public long getItemId(int position) {
        ProductDetails product = getItem(position);
        // The id comes from the hash of the product's id, so it follows the product rather than
        // its position; two ids with equal hashes give equal item ids.
        return product.id.hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductView productView = null;
        // A recycled view is cast to ProductView, which holds because this adapter creates only
        // ProductView rows.
        if (convertView != null) productView = (ProductView) convertView;
        else productView = new ProductView(context);

        productView.setProduct(getItem(position));
        // Must follow setProduct, because setProduct calls clear, which removes the button
        // listener. The lambda captures this bind's position, so a recycled row clicks through to
        // the product it now shows.
        productView.setOnPurchaseClickListener((clickedView) -> notifyItemClicked(position, clickedView));
        return productView;
    }

    private void notifyItemClicked(int position, View clickedView) {
        // Clicks are dropped while no listener is set; the product is looked up by position at
        // click time.
        if (listener != null) listener.onItemClick(getItem(position));
    }

    public interface OnItemClickListener {
        void onItemClick(ProductDetails product);
    }


}
