/*
 * Chooses how a BitmapNode maps its bitmap onto its rectangle; only FitX and FitXY draw anything.
 */
package LanteRio.scene;

public enum ScaleType {
    FitX,
    FitXY,
    Center,
    CenterCrop
}
