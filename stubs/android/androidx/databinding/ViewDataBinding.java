// Stands in for the data-binding runtime's ViewDataBinding (androidx.databinding, not served
// here): what ListItemMealNameBindingImpl calls. Bindings run at once instead of on the next frame.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;

/** Base of the data bindings of a layout. */
public abstract class ViewDataBinding {
    protected ViewDataBinding(DataBindingComponent bindingComponent, View root,
            int localFieldCount) {
    }

    /** Included layouts of a binding; the bindings here include none. */
    protected static class IncludedLayouts {
    }

    /**
     * The bound views by slot. Slot 0 is the root; the layouts bound here have no other bound
     * views and no includes.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
            int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        return bindings;
    }

    protected void setRootTag(View view) {
        view.setTag(this);
    }

    /** Applies pending changes now. */
    protected void requestRebind() {
        executeBindings();
    }

    /** Nothing can observe a binding here, so there is nobody to tell. */
    public void notifyPropertyChanged(int fieldId) {
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();
}
