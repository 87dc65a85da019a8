/*
 * One app in the more-apps list; pkgname completes the store link that PromoteActivity opens on a
 * tap.
 */
package app.ui.model;

public class PromoteItem {
    public final String name;
    public final String logoUrl;
    public final String pkgname;

    public PromoteItem(String name, String logoUrl, String pkgname) {
        this.name = name;
        this.logoUrl = logoUrl;
        this.pkgname = pkgname;
    }
}
