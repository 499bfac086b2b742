package app.adapter;

public class TabPagerAdapter2 extends b.l.a.r {
    public final String[] titles;
    /**
     * titles is held as given. c() follows its length, and e(position) indexes it directly.
     */
    public TabPagerAdapter2(b.l.a.j fragmentManager,String[] titles){
        super(fragmentManager);
        this.titles=titles;

    }

    @Override
    public int c() {
        return (titles!=null)?titles.length:0;
    }

    // -2 makes the pager treat every page as changed
    @Override
    public int d(Object object) {
        return -2;
    }

    @Override
    public CharSequence e(int position) {
        return titles[position];
    }
}
