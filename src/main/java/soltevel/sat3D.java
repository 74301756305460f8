/*
 * Groups the Java 3D parts of one satellite model in public fields: three transforms, a root
 * group, groups for the body, caption and two panels, and the text label, body box, tube and panel
 * boxes; the constructor leaves every field null.
 */
package soltevel;

import com.sun.j3d.utils.geometry.Box;
import com.sun.j3d.utils.geometry.Cylinder;
import com.sun.j3d.utils.geometry.Text2D;

import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;

/**
 * Structure to store the 3D parts of a satellite.
 */
public class sat3D {
    public Transform3D thisTrans;
    public Transform3D thisTrans2;
    public Transform3D thisTrans3;

    public TransformGroup thisTGroot;
    public TransformGroup thisTGsatbody;
    public TransformGroup thisTGcaption;
    public TransformGroup thisTGpanel1;
    public TransformGroup thisTGpanel2;

    public Text2D thisText2D;
    public Box thisBox;
    public Cylinder thisTube;
    public Box thisPanel1;
    public Box thisPanel2;



    public sat3D() {
    }
}
