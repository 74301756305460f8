/*
 * Holds one 3D scene object's Java 3D parts in public fields: two transforms, a transform group, a
 * sphere and a box, with no behaviour.
 */
package soltevel;

import com.sun.j3d.utils.geometry.Box;
import com.sun.j3d.utils.geometry.Sphere;

import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;

/**
 * Structure to store 3D-objects as Earth, Sunball...
 */
public class object3D {
    public Transform3D thisTrans;
    public Transform3D thisTrans2;
    public TransformGroup thisTransGroup;
    public Sphere thisSphere;
    public Box thisBox;

    public object3D() {
    }
}
