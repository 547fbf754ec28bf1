/*
 * Defines what a page source must supply: a page count, creation of the page object for a
 * position, matching a view to that object, finishing an update, removing a page and a page width.
 * A shared DataSetObservable lets observers register for change notifications through its standard
 * register and notify methods.
 */
package app.pager;

import android.database.DataSetObservable;
import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {

    public final DataSetObservable dataSetObservable = new DataSetObservable();

    public abstract int getCount();

    public abstract Object instantiateItem(ViewGroup parent, int position);

    public abstract boolean isViewFromObject(View view, Object object);

    public abstract void finishUpdate(Object object);

    public abstract void destroyItem(ViewGroup parent, Object object);

    public abstract float getPageWidth();

}
