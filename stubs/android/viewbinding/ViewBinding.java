package android.viewbinding;

import android.view.View;

/**
 * Stand-in for the view binding interface that the data-binding runtime 9.5.0's ViewDataBinding
 * implements; no registry here serves the artifact that holds it.
 */
public interface ViewBinding {

    View getRoot();
}
