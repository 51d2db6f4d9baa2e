/*
 * Captures four placeables with their x and y offsets and, when invoked with a placement scope,
 * hands all twelve values plus the scope to one of two NavigationItemKt placement functions chosen
 * by switchId.
 */
package unnamed;

import androidx.compose.material3.NavigationItemKt;
import androidx.compose.ui.layout.Placeable;

import kotlin.jvm.functions.Function1;

public final class NavigationItemPlacementLambda implements Function1 {
    public final Placeable firstPlaceable;
    public final int firstX;
    public final int firstY;
    public final Placeable secondPlaceable;
    public final int secondX;
    public final int secondY;
    public final Placeable thirdPlaceable;
    public final int thirdX;
    public final int thirdY;
    public final Placeable fourthPlaceable;
    public final int fourthX;
    public final int fourthY;
    public final int switchId;

    /**
     * Arguments come as placeable, x, y triples from first to fourth; the final int is the
     * switchId, not a coordinate.
     */
    public NavigationItemPlacementLambda(Placeable placeable, int i, int i2, Placeable placeable2, int i3, int i4, Placeable placeable3, int i5, int i6, Placeable placeable4, int i7, int i8, int i9) {
        this.switchId = i9;
        this.firstPlaceable = placeable;
        this.firstX = i;
        this.firstY = i2;
        this.secondPlaceable = placeable2;
        this.secondX = i3;
        this.secondY = i4;
        this.thirdPlaceable = placeable3;
        this.thirdX = i5;
        this.thirdY = i6;
        this.fourthPlaceable = placeable4;
        this.fourthX = i7;
        this.fourthY = i8;
    }

    @Override
    public final Object invoke(Object obj) {
        // Id 0 calls NavigationItemKt.a and any other id calls NavigationItemKt.t; the argument
        // must be a Placeable.PlacementScope or the cast throws.
        switch (this.switchId) {
            case 0:
                return NavigationItemKt.a(this.firstPlaceable, this.firstX, this.firstY, this.secondPlaceable, this.secondX, this.secondY, this.thirdPlaceable, this.thirdX, this.thirdY, this.fourthPlaceable, this.fourthX, this.fourthY, (Placeable.PlacementScope) obj);
            default:
                return NavigationItemKt.t(this.firstPlaceable, this.firstX, this.firstY, this.secondPlaceable, this.secondX, this.secondY, this.thirdPlaceable, this.thirdX, this.thirdY, this.fourthPlaceable, this.fourthX, this.fourthY, (Placeable.PlacementScope) obj);
        }
    }
}
