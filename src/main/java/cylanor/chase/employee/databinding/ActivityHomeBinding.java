// Written by hand in the form the data-binding compiler generates for layout/activity_home.xml (one
// class instead of a base and an Impl); this build has no such compiler. The layout has no variables.
package cylanor.chase.employee.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import cylanor.chase.employee.R;

public class ActivityHomeBinding extends ViewDataBinding {
  /**
   * There are no included layouts, so null is passed to mapBindings.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root view, so
    // the five ids take slots 1 to 5.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.name, 1);
    sViewsWithIds.put(R.id.designation, 2);
    sViewsWithIds.put(R.id.id, 3);
    sViewsWithIds.put(R.id.gridView, 4);
    sViewsWithIds.put(R.id.fab, 5);
  }

  @NonNull
  public final TextView designation;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final TextView id;

  @NonNull
  public final TextView name;

  /**
   * Starting at -1 sets every bit, so the binding counts as pending even before invalidateAll
   * narrows it to 0x1.
   */
  private long mDirtyFlags = -1L;

  public ActivityHomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 6 is the array size: the root in slot 0 plus five id slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ActivityHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.designation = (TextView) bindings[2];
    this.fab = (FloatingActionButton) bindings[5];
    this.gridView = (GridView) bindings[4];
    this.id = (TextView) bindings[3];
    this.name = (TextView) bindings[1];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Marks the binding dirty and requests a first binding pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // One bit is enough because there are no variables, and any nonzero value counts as pending.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for every id, which tells the caller the variable is unknown.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags ends the pending state. There are no values to write to views.
      mDirtyFlags = 0;
    }
  }
}
