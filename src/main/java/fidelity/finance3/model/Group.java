/*
 * A named group of assets with a total; the total is set on its own and is never computed from the
 * assets.
 */
package fidelity.finance3.model;

import java.util.ArrayList;
import java.util.List;

public class Group {

    private String groupName;
    private long total;
    private List<Asset> assets;

    public Group() {
        this.assets = new ArrayList<Asset>();
    }

    public void addAsset(Asset asset) {
        // Appends in call order and accepts duplicates.
        this.assets.add(asset);
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public List<Asset> getAssets() {
        // Returns the group's own list, so changes made through it change the group.
        return assets;
    }

}
