/*
 * Builds and drives a Java 3D scene on one canvas: initialiseUniverse creates the canvas, the
 * universe and a single BranchGroup, the create methods attach lines, spheres, boxes, satellites,
 * text and lights to that group, and startRender compiles it and makes it live. All geometry must
 * be created before startRender. After that, only nodes given write capabilities at creation can
 * change, through the setters that move objects, lights and satellites or swap line geometry. The
 * camera is placed through the view platform transform, and CurrentView records the last eye and
 * look-at points so the drifting overload can animate from there. Positions given as latitude,
 * longitude and altitude become scene coordinates through Main.LatLonAlt2xyz.
 */
package soltevel;

import com.sun.j3d.utils.geometry.Box;
import com.sun.j3d.utils.geometry.Primitive;
import com.sun.j3d.utils.geometry.Sphere;
import com.sun.j3d.utils.geometry.Text2D;
import com.sun.j3d.utils.image.TextureLoader;
import com.sun.j3d.utils.universe.SimpleUniverse;

import java.awt.Container;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.sql.ResultSet;

import javax.media.j3d.AmbientLight;
import javax.media.j3d.Appearance;
import javax.media.j3d.BoundingSphere;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Canvas3D;
import javax.media.j3d.ColoringAttributes;
import javax.media.j3d.GraphicsConfigTemplate3D;
import javax.media.j3d.Group;
import javax.media.j3d.LineArray;
import javax.media.j3d.Material;
import javax.media.j3d.PointLight;
import javax.media.j3d.Shape3D;
import javax.media.j3d.Texture;
import javax.media.j3d.TextureAttributes;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.Color3f;
import javax.vecmath.Color4f;
import javax.vecmath.Point3d;
import javax.vecmath.Point3f;
import javax.vecmath.Vector3d;
import javax.vecmath.Vector3f;

public class ScottsJava3D {

    /**
     * The universe owns the view platform whose transform every setViewPosition overload rewrites;
     * cleanUp tears it down.
     */
    public SimpleUniverse mUniverse;
    private Canvas3D mCanvas;
    /**
     * Every create method adds its nodes to this one group, which is compiled and attached only in
     * startRender; no child-extend capability is set, so children can be added only before that
     * call.
     */
    private BranchGroup myBranchGroup;
    /**
     * Reused matrix for the camera placement; it is created in initialiseUniverse, so the view
     * setters need that call to have got this far.
     */
    public Transform3D vpTrans3D;
    public TransformGroup vpTransGroup;
    /**
     * Last eye and look-at points written by the view setters; each field stays null until one of
     * them finishes.
     */
    public ViewSettings CurrentView = new ViewSettings();
    /**
     * Re-entry guard for the drifting setViewPosition overload, true only while its loop runs.
     */
    public boolean DoingDrift = false;


 /**
 * Initialises an SU (Simple Universe) and
 * sets the viewer position and settings
 */
public boolean initialiseUniverse(){

    // Defaults to "0", so a missing row, a null or empty value or a database error leaves scene
    // anti-aliasing off.
    String AntiA = "0";


    try{
        ResultSet rs = Main.db.GetSQL("SELECT * FROM Settings");
        // Only the first row of Settings is read.
        rs.first();
        AntiA = rs.getString("AntiA");
        if(AntiA==null || AntiA.compareTo("")==0)AntiA = "0";
    }
    catch(Exception ex){
        Main.ErrorLog(ex);
    }

    // Create a new Canvas3D - a Java3D object that talks to the
    // graphics card
    try{
        // Scene anti-aliasing works only on a configuration that asks for it.
        GraphicsConfigTemplate3D template = new GraphicsConfigTemplate3D();
        // Only the exact string "1" turns anti-aliasing on; "true" or " 1" count as off.
        if(AntiA.compareTo("1")==0){
            // PREFERRED lets getBestConfiguration fall back to a configuration without
            // anti-aliasing instead of failing when the card lacks it.
            template.setSceneAntialiasing(GraphicsConfigTemplate3D.PREFERRED);
        }
        mCanvas = new Canvas3D(GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getBestConfiguration(template));
        mUniverse = new SimpleUniverse(mCanvas);
        // Reset the view platform transform to the origin
        vpTrans3D = new Transform3D();
        Vector3f vector = new Vector3f();
        TransformGroup vpTransGroup = mUniverse.getViewingPlatform().getViewPlatformTransform();
        vector.set(0, 0, 0);
        vpTrans3D.setTranslation(vector);
        // This writes to the universe's own platform transform through a local variable; the field
        // of the same name is assigned later, by each setViewPosition call.
        vpTransGroup.setTransform(vpTrans3D);

        // Anti aliasing as chosen in the settings
        if(AntiA.compareTo("1")==0){
            mCanvas.getView().setSceneAntialiasingEnable(true);
        }
        else{
            mCanvas.getView().setSceneAntialiasingEnable(false);
        }
        
        // Geometry farther than this from the eye is clipped by the back plane.
        mCanvas.getView().setBackClipDistance(7.68E08);

        // Create a new BranchGroup, ie group of objects
        myBranchGroup = new BranchGroup();

    }
    catch(Exception ex){
        // Failure is only logged and shown to the user; if it happens before the BranchGroup is
        // made, myBranchGroup stays null and later create calls throw.
        Main.ErrorLog(ex);
        Main.ShowMsgBox("Java3D was unable to talk to your graphics card, please go to the HELP page on the Soltevel homepage for several solutions.");
        

    }




// The result is true whether or not the canvas was created.
return true;

}


  /**
  * Destroy the universe by destroying all components.
  */
 public void cleanUp(){

   // The canvas is detached from the view before the platform and locales are dropped, so
   // rendering stops before the scene graph goes away.
   mCanvas.getView().removeAllCanvas3Ds();

   try{
    // Any exception from detaching the view platform is swallowed so the locale removal and
    // cleanup below still run.
    mCanvas.getView().attachViewPlatform(null);
   }catch(Exception ex){}

   mUniverse.removeAllLocales();
   mUniverse.cleanup();



 }

 /**
  * Returns the shape so reCreateLine can replace its points later.
  */
 public Shape3D createLine(Point3f[] myPoints, Color3f Colour){

    Group lineGroup = new Group();

    TransformGroup TG = new TransformGroup();
    // Capabilities must be set before the graph goes live; they cannot be added afterwards.
    TG.setCapability(TG.ALLOW_TRANSFORM_WRITE);
   

    Appearance app = new Appearance();
    // With no Material the line takes this flat colour directly and ignores the scene lights.
    ColoringAttributes ca = new ColoringAttributes(Colour,ColoringAttributes.SHADE_FLAT);
    app.setColoringAttributes(ca);

    

    // Create a line array holding all the given points.
    LineArray pla = new LineArray( myPoints.length , LineArray.COORDINATES);

    // Set out co-ordinates.
    pla.setCoordinates(0, myPoints);

    // We pass in the pointLineArray and
    // our Appearance settings.
    Shape3D plShape = new Shape3D(pla, app);
    // Geometry write must be allowed before the branch group goes live, or reCreateLine's
    // setGeometry fails after startRender.
    plShape.setCapability(plShape.ALLOW_GEOMETRY_WRITE);
    lineGroup.addChild(plShape);

    TG.addChild(lineGroup);
    myBranchGroup.addChild(TG);

    

    return plShape;




 }

 /**
  * Builds a fresh LineArray rather than editing the old one, so the point count may change; the
  * same even-count rule as createLine applies, and s3d must come from createLine for the write
  * capability.
  */
 public void reCreateLine(Shape3D s3d, Point3f[] myPoints){
     LineArray la = new LineArray( myPoints.length , LineArray.COORDINATES);
     la.setCoordinates(0, myPoints);
     s3d.setGeometry(la);
 }


 /**
  * Method for creating a sphere and adding it to a TransformGroup
  * which is added to the BranchGroup.
  */
 public object3D createSphere(Float sphereSize, Color3f Colour){
     
     Appearance app = new Appearance();
     // Without a Material the sphere shows this one colour regardless of lights.
     ColoringAttributes ca = new ColoringAttributes(Colour,ColoringAttributes.SHADE_GOURAUD);
     app.setColoringAttributes(ca);
     object3D o3d = new object3D();
     o3d.thisTrans = new Transform3D();
     o3d.thisTransGroup = new TransformGroup();
     // Transform write is allowed so setObjectPosition can move the sphere after startRender.
     o3d.thisTransGroup.setCapability(o3d.thisTransGroup.ALLOW_TRANSFORM_WRITE);
     // 50 is the division count; more divisions give a smoother surface at the cost of more
     // triangles.
     o3d.thisSphere = new Sphere(sphereSize,1,50,app);
     Vector3f vector = new Vector3f(0f, 0f, 0f);
     // Starts at the origin; callers place it with setObjectPosition.
     o3d.thisTrans.setTranslation(vector);
     o3d.thisTransGroup.setTransform(o3d.thisTrans);
     o3d.thisTransGroup.addChild(o3d.thisSphere);
     myBranchGroup.addChild(o3d.thisTransGroup);
     return o3d;
 }

  /**
   * Loads the texture from the classpath under /res/ and lights it through a Material, unlike the
   * coloured overload; the transform group starts at identity.
   */
  public object3D createSphere(Float sphereSize, String textureName){
        // Add a textured sphere (The Earth).
        
        object3D o3d = new object3D();
        o3d.thisTrans = new Transform3D();
        o3d.thisTransGroup = new TransformGroup();
        o3d.thisTransGroup.setCapability(o3d.thisTransGroup.ALLOW_TRANSFORM_WRITE);
        Appearance earthApp = new Appearance();
        TextureAttributes texAtt = new TextureAttributes();
        // MODULATE multiplies the texture by the lit material colour, so point-light shading shows
        // on the texture.
        texAtt.setTextureMode(texAtt.MODULATE);
        earthApp.setTextureAttributes(texAtt);
        // The texture is loaded as RGB without alpha; the throwaway Container is only the image
        // observer the loader requires.
        TextureLoader texture = new TextureLoader(getClass().getResource("/res/" + textureName), "RGB", new Container());
        earthApp.setTexture(texture.getTexture());

        // Set material properties.
        Color3f black = new Color3f(0.0f, 0.0f, 0.0f);
        Color3f white = new Color3f(1.0f, 1.0f, 1.0f);
        // Arguments are ambient, emissive, diffuse, specular and shininess: the black ambient
        // colour means ambient lights add nothing here, so the side away from point lights stays
        // dark.
        earthApp.setMaterial(new Material(white, black, white, black, 1.0f));

        // Create a textured sphere.
        Sphere earth = new Sphere(sphereSize, 3, 150, earthApp);

        // Add it to the group and add it to the universe.
        o3d.thisTransGroup.addChild(earth);
        myBranchGroup.addChild(o3d.thisTransGroup);
        return o3d;

  }

  /**
   * Method for creating a cube and adding it to a TransformGroup
   * which is added to the BranchGroup.
   */
  public object3D createBox(float x, float y, float z, String textureJPG){
    object3D o3d = new object3D();
     o3d.thisTrans = new Transform3D();
     o3d.thisTransGroup = new TransformGroup();
     o3d.thisTransGroup.setCapability(o3d.thisTransGroup.ALLOW_TRANSFORM_WRITE);

     TextureLoader loader = new TextureLoader(getClass().getResource("/res/" + textureJPG), "RGB", new Container());
     loader.getTexture().setCapability(Texture.ALLOW_ENABLE_WRITE);
     Texture texture = loader.getTexture();
     // WRAP repeats the texture wherever texture coordinates leave the 0 to 1 range.
     texture.setBoundaryModeS(Texture.WRAP);
     texture.setBoundaryModeT(Texture.WRAP);
     texture.setBoundaryColor(new Color4f(0.0f, 1.0f, 0.0f, 0.0f));
     TextureAttributes texAttr = new TextureAttributes();
     // REPLACE shows the texture colour unchanged, so lights do not shade the box.
     texAttr.setTextureMode(TextureAttributes.REPLACE);
     // The Box generates its own normals and texture coordinates so the texture maps onto each
     // face.
     int primflags = Primitive.GENERATE_NORMALS +
                           Primitive.GENERATE_TEXTURE_COORDS;
                            Appearance ap = new Appearance();

    ap.setTexture(texture);
    ap.setTextureAttributes(texAttr);
     o3d.thisBox = new com.sun.j3d.utils.geometry.Box(x,y,z,primflags,ap);



     Vector3f vector = new Vector3f(0f, 0f, 0f);
     o3d.thisTrans.setTranslation(vector);
     o3d.thisTransGroup.setTransform(o3d.thisTrans);
     o3d.thisTransGroup.addChild(o3d.thisBox);

     
     myBranchGroup.addChild(o3d.thisTransGroup);
     return o3d;

  }

  /**
   * Builds a satellite under one root group: a cube body, two flat panels on either side along X
   * and a name caption. Only the root allows transform writes, so setSatellitePosition moves and
   * turns the whole model while the parts keep fixed offsets. ScaleFactor scales every size and
   * offset alike.
   */
  public sat3D createSatellite(String SatName, float ScaleFactor){

    sat3D oSat3D = new sat3D();

    
    oSat3D.thisTGroot = new TransformGroup();
    oSat3D.thisTGroot.setCapability(oSat3D.thisTGroot.ALLOW_TRANSFORM_WRITE);
    oSat3D.thisTGsatbody = new TransformGroup();
    oSat3D.thisTGpanel1 = new TransformGroup();
    oSat3D.thisTGpanel2 = new TransformGroup();
    oSat3D.thisTGcaption = new TransformGroup();
    oSat3D.thisTrans = new Transform3D();
    oSat3D.thisTrans2 = new Transform3D();
    oSat3D.thisTrans3 = new Transform3D();


    // The root sits at -50 on Z until setSatellitePosition is called.
    Vector3f vector = new Vector3f(0f, 0f, -50f);
    oSat3D.thisTrans.setTranslation(vector);
    // One Transform3D is reused for every group below; setTransform copies its value, so later
    // changes do not disturb groups already set.
    oSat3D.thisTGroot.setTransform(oSat3D.thisTrans);

    TextureLoader loader = new TextureLoader(getClass().getResource("/res/goldfoil.jpg"), "RGB", new Container());
    loader.getTexture().setCapability(Texture.ALLOW_ENABLE_WRITE);
    Texture texture = loader.getTexture();
    texture.setBoundaryModeS(Texture.WRAP);
    texture.setBoundaryModeT(Texture.WRAP);
    texture.setBoundaryColor(new Color4f(0.0f, 1.0f, 0.0f, 0.0f));
    TextureAttributes texAttr = new TextureAttributes();
    texAttr.setTextureMode(TextureAttributes.REPLACE);
    int primflags = Primitive.GENERATE_NORMALS +
                               Primitive.GENERATE_TEXTURE_COORDS;

    Appearance ap = new Appearance();
    ap.setTexture(texture);
    ap.setTextureAttributes(texAttr);
    // Body half-size is 2*ScaleFactor, so with ScaleFactor 1 it spans -2..2 on each axis.
    oSat3D.thisBox = new com.sun.j3d.utils.geometry.Box(ScaleFactor*2f,ScaleFactor*2f,ScaleFactor*2f,primflags,ap);

    vector = new Vector3f(0f, 0f, 0f);
    oSat3D.thisTrans.setTranslation(vector);
    oSat3D.thisTGsatbody.setTransform(oSat3D.thisTrans);
    oSat3D.thisTGsatbody.addChild(oSat3D.thisBox);
    oSat3D.thisTGroot.addChild(oSat3D.thisTGsatbody);

    TextureLoader loader2 = new TextureLoader(getClass().getResource("/res/panel.jpg"), "RGB", new Container());
    loader2.getTexture().setCapability(Texture.ALLOW_ENABLE_WRITE);
    Texture texture2 = loader2.getTexture();
    texture2.setBoundaryModeS(Texture.WRAP);
    texture2.setBoundaryModeT(Texture.WRAP);
    texture2.setBoundaryColor(new Color4f(0.0f, 1.0f, 0.0f, 0.0f));
    TextureAttributes texAttr2 = new TextureAttributes();
    texAttr.setTextureMode(TextureAttributes.REPLACE);
    int primflags2 = Primitive.GENERATE_NORMALS +
                               Primitive.GENERATE_TEXTURE_COORDS;

    Appearance ap2 = new Appearance();
    ap2.setTexture(texture2);
    ap2.setTextureAttributes(texAttr2);
    // Panel half-sizes are 10, 4 and 0.1 times ScaleFactor: a thin plate 20 wide and 8 high when
    // ScaleFactor is 1.
    oSat3D.thisPanel1 = new com.sun.j3d.utils.geometry.Box(ScaleFactor*10f,ScaleFactor*4f,ScaleFactor*0.1f,primflags2,ap2);

    // Centre -12 with half-width 10 puts the panel on -22..-2, so its inner edge meets the body
    // face at -2; the second panel mirrors this on 2..22.
    vector = new Vector3f(-12f*ScaleFactor, 0f, 0f);
    oSat3D.thisTrans.setTranslation(vector);
    oSat3D.thisTGpanel1.setTransform(oSat3D.thisTrans);
    oSat3D.thisTGpanel1.addChild(oSat3D.thisPanel1);
    oSat3D.thisTGroot.addChild(oSat3D.thisTGpanel1);

    oSat3D.thisPanel2 = new com.sun.j3d.utils.geometry.Box(ScaleFactor*10f,ScaleFactor*4f,ScaleFactor*0.1f,primflags,ap2);

    vector = new Vector3f(12f*ScaleFactor, 0f, 0f);
    oSat3D.thisTrans.setTranslation(vector);
    oSat3D.thisTGpanel2.setTransform(oSat3D.thisTrans);
    oSat3D.thisTGpanel2.addChild(oSat3D.thisPanel2);
    oSat3D.thisTGroot.addChild(oSat3D.thisTGpanel2);

    oSat3D.thisText2D = new Text2D(SatName, new Color3f(1.0f,1.0f,1.0f),"Arial", 25, Font.BOLD);
    vector = new Vector3f(-20f*ScaleFactor, -15f*ScaleFactor, 0f);
    oSat3D.thisTrans.setTranslation(vector);
    // setScale keeps the translation just set; the caption is enlarged by 100*ScaleFactor, so with
    // ScaleFactor 1 it is 100 times Text2D's own size.
    oSat3D.thisTrans.setScale(ScaleFactor*100f);
    oSat3D.thisTGcaption.setTransform(oSat3D.thisTrans);
    oSat3D.thisTGcaption.addChild(oSat3D.thisText2D);
    
    oSat3D.thisTGroot.addChild(oSat3D.thisTGcaption);

    myBranchGroup.addChild(oSat3D.thisTGroot);


    return oSat3D;
  }

  /**
   * Adds fixed text at x, y, z, enlarged 100 times; no group here allows transform writes, so the
   * text cannot move once rendering starts.
   */
  public void createText(String theText, int fontSize, Color3f whatColor, float x, float y, float z){
    Text2D text = new Text2D(theText,whatColor,"Arial",fontSize,Font.BOLD);
    Vector3f vector = new Vector3f(x, y, z);
    Transform3D t3d = new Transform3D();
    t3d.setTranslation(vector);
    t3d.setScale(100);
    TransformGroup tg = new TransformGroup();
    tg.setTransform(t3d);
    tg.addChild(text);
    TransformGroup tgr = new TransformGroup();
    tgr.addChild(tg);
    myBranchGroup.addChild(tgr);
  }


  /**
   * Method to move camera position and set view direction.
   */
  public void setViewPosition(Double lat, Double lon, Double alt,
          Double LAlat, Double LAlon, Double LAalt){

    // Eye and look-at point go through the same conversion, so the camera is aimed in scene
    // coordinates.
    Point3d p3d = Main.LatLonAlt2xyz(lat, lon, alt);
    Point3d LAp3d = Main.LatLonAlt2xyz(LAlat, LAlon, LAalt);

    try{
    vpTransGroup = mUniverse.getViewingPlatform().getViewPlatformTransform();

    vpTrans3D.setTranslation(new Vector3d(p3d.x,p3d.y,p3d.z));
    // lookAt sets the whole matrix as the world-to-eye view from the eye point, the target and a
    // +Y up vector; if the view direction is parallel to Y, that up vector gives no usable
    // orientation.
    vpTrans3D.lookAt(new Point3d(new Vector3d(p3d.x,p3d.y,p3d.z)),
                     new Point3d(LAp3d.x,LAp3d.y,LAp3d.z),
                     new Vector3d(0,1,0));
    // The view platform needs the eye-to-world placement, which is the inverse of what lookAt
    // produces.
    vpTrans3D.invert();
    vpTransGroup.setTransform(vpTrans3D);
    // Stored so a later drift starts from this view.
    CurrentView.x = p3d.x;
    CurrentView.y = p3d.y;
    CurrentView.z = p3d.z;
    CurrentView.LAx = LAp3d.x;
    CurrentView.LAy = LAp3d.y;
    CurrentView.LAz = LAp3d.z;
    }catch(Exception ex){ Main.ErrorLog(ex); }

  }

  /**
   * Aims the camera like the lat/lon overload but takes scene coordinates and has no exception
   * handling, so failures reach the caller.
   */
  public void setViewPosition(Double x, Double y, Double z,
          Double LAx, Double LAy, Double LAz, int Zoom){

    // Only z is divided: z 1000 with Zoom 4 puts the eye at z 250; Zoom 0 gives an infinite or NaN
    // z rather than an exception, as this is floating-point division.
    z = z/Double.valueOf(Zoom);

    vpTransGroup = mUniverse.getViewingPlatform().getViewPlatformTransform();

    vpTrans3D.setTranslation(new Vector3d(x,y,z));
    vpTrans3D.lookAt(new Point3d(new Vector3d(x,y,z)),
                     new Point3d(LAx,LAy,LAz),
                     new Vector3d(0,1,0));
    vpTrans3D.invert();
    vpTransGroup.setTransform(vpTrans3D);
    // The stored z is the zoomed value, so a later drift starts from the zoomed eye.
    CurrentView.x = x;
    CurrentView.y = y;
    CurrentView.z = z;
    CurrentView.LAx = LAx;
    CurrentView.LAy = LAy;
    CurrentView.LAz = LAz;

  }

   /**
    * Animates the camera from CurrentView to the target in a loop that runs to completion on the
    * calling thread, writing the platform transform on every pass; the Drift value only selects
    * this overload.
    */
   public void setViewPosition(Double x, Double y, Double z,
          Double LAx, Double LAy, Double LAz, Boolean Drift){

       /*
        * FYI
        *  x                   Target position X of the camera
        *  y                   Target position Y
        *  z                   Target position Z
        *  LAx                 Target look-at point X
        *  LAy                 Target look-at point Y
        *  LAz                 Target look-at point Z

        *  CurrentView.x       Current position X of the camera
        *  CurrentView.y       Current position Y of the camera
        *  CurrentView.z       Current position Z of the camera
        *  CurrentView.LAx     Current look-at point X
        *  CurrentView.LAy     Current look-at point Y
        *  CurrentView.LAz     Current look-at point Z
        */

        if(DoingDrift==true)return;

        // A call arriving while a drift runs returns above without effect; the flag is cleared on
        // both exit paths below.
        DoingDrift = true;


        
        try{

        vpTransGroup = mUniverse.getViewingPlatform().getViewPlatformTransform();

        ViewSettings temp = new ViewSettings();
        // CurrentView fields stay null until a view has been set through another overload or a
        // finished drift. Unboxing them then throws, and the catch below turns that into a silent
        // return.
        temp.x = CurrentView.x;
        temp.y = CurrentView.y;
        temp.z = CurrentView.z;
        temp.LAx = CurrentView.LAx;
        temp.LAy = CurrentView.LAy;
        temp.LAz = CurrentView.LAz;
        // Speed scales every step and is also the arrival tolerance; it grows each pass by Acc,
        // which itself grows by 1E-10, so after k passes Speed is about 1E-10*k*(k-1)/2, near 5E-5
        // at 1,000 passes and 0.005 at 10,000.
        Double Speed = 1E-16;
        Double Acc = 0D;

        Double dx = Math.abs(temp.x-x);
        // Each axis moves by its distance over 200, times Speed, per pass: dx 1000 gives sx 5, so
        // at Speed 200 a single pass covers the whole gap.
        Double sx = dx / 200D;

        Double dy = Math.abs(temp.y-y);
        Double sy = dy / 200D;

        Double dz = Math.abs(temp.z-z);
        Double sz = dz / 200D;

        // The look-at point steps over its own distances, so it arrives with the camera.
        Double sLAx = Math.abs(temp.LAx-LAx) / 200D;
        Double sLAy = Math.abs(temp.LAy-LAy) / 200D;
        Double sLAz = Math.abs(temp.LAz-LAz) / 200D;

        // The temporary view is applied before stepping, so the first frame shows the starting
        // view.
        do{

            vpTrans3D.setTranslation(new Vector3d(temp.x,temp.y,temp.z));
            vpTrans3D.lookAt(new Point3d(new Vector3d(temp.x,temp.y,temp.z)),
                    new Point3d(temp.LAx,temp.LAy,temp.LAz),
                    new Vector3d(0,1,0));
            vpTrans3D.invert();
            vpTransGroup.setTransform(vpTrans3D);

            // Step the temporary view towards the target

            // Position
            if(temp.x>x)temp.x -= sx*Speed;
            if(temp.x<x)temp.x += sx*Speed;

            if(temp.y>y)temp.y -= sy*Speed;
            if(temp.y<y)temp.y += sy*Speed;

            if(temp.z>z)temp.z -= sz*Speed;
            if(temp.z<z)temp.z += sz*Speed;

            // Look-at point

            if(temp.LAx>LAx)temp.LAx -= sLAx*Speed;
            if(temp.LAx<LAx)temp.LAx += sLAx*Speed;

            if(temp.LAy>LAy)temp.LAy -= sLAy*Speed;
            if(temp.LAy<LAy)temp.LAy += sLAy*Speed;

            if(temp.LAz>LAz)temp.LAz -= sLAz*Speed;
            if(temp.LAz<LAz)temp.LAz += sLAz*Speed;

            

            // Speed grows by Acc before Acc grows, so the second pass still moves at the starting
            // 1E-16.
            Speed += Acc;
            Acc += 1E-10D;

        }while(compareVS(temp, x, y, z, LAx, LAy, LAz, Speed)==false);

        // Reached once compareVS finds all six values within Speed of the target; CurrentView
        // takes the exact target, not the last stepped values.
        CurrentView.x = x;
        CurrentView.y = y;
        CurrentView.z = z;
        CurrentView.LAx = LAx;
        CurrentView.LAy = LAy;
        CurrentView.LAz = LAz;

        }
        catch(Exception ex){
            // Any exception ends the drift without logging; clearing the flag here keeps later
            // drifts from returning at once.
            DoingDrift = false;
            return;
        }


       DoingDrift = false;
       return;




  }

   /**
    * True when each of the six coordinates lies in the closed band target ± Speed: target 10 with
    * Speed 0.5 accepts 9.5 through 10.5.
    */
   private boolean compareVS(ViewSettings temp, Double x, Double y, Double z,
          Double LAx, Double LAy, Double LAz, Double Speed){

       boolean Match = true;

       if(temp.x<x-Speed||temp.x>x+Speed)Match=false;
       if(temp.y<y-Speed||temp.y>y+Speed)Match=false;
       if(temp.z<z-Speed||temp.z>z+Speed)Match=false;

       if(temp.LAx<LAx-Speed||temp.LAx>LAx+Speed)Match=false;
       if(temp.LAy<LAy-Speed||temp.LAy>LAy+Speed)Match=false;
       if(temp.LAz<LAz-Speed||temp.LAz>LAz+Speed)Match=false;

       return Match;
  }


  /**
   * Method to move an object into a different position
   */
  public void setObjectPosition(object3D o3d, Double x, Double y, Double z){
    // set(Vector3d) makes a pure translation, discarding any rotation or scale held in thisTrans.
    o3d.thisTrans.set(new Vector3d(x, y, z));
    o3d.thisTransGroup.setTransform(o3d.thisTrans);
  }
  /**
   * The boolean only tells this overload apart from the scene-coordinate one; its value is not
   * read.
   */
  public void setObjectPosition(object3D o3d, Double lat, Double lon, Double alt, boolean isLATLONALT){
    Point3d p3d = Main.LatLonAlt2xyz(lat, lon, alt);
    setObjectPosition(o3d, p3d.x, p3d.y, p3d.z);
  }

   public void setLightPosition(PointLight light1, Float x, Float y, Float z){
    // After startRender this needs the ALLOW_POSITION_WRITE set in createPointLight; the
    // influencing bounds stay where the light was created.
    light1.setPosition(x, y, z);
  }
  public void setLightPosition(PointLight light1, Double lat, Double lon, Double alt, boolean isLATLONALT){
    Point3d p3d = Main.LatLonAlt2xyz(lat, lon, alt);
    // Narrowed to float because PointLight positions are single precision.
    light1.setPosition((float)p3d.x,(float)p3d.y,(float)p3d.z);
  }



   public void setSatellitePosition(sat3D o3d, Double x, Double y, Double z){
      // Resets orientation and scale to identity along with the move, unlike the lat/lon overload,
      // which also turns the model.
      o3d.thisTrans.set(new Vector3d(x, y, z));
      o3d.thisTGroot.setTransform(o3d.thisTrans);
  }

  public void setSatellitePosition(sat3D o3d, Double lat, Double lon, Double alt, boolean isLATLONALT){

    Point3d p3d = Main.LatLonAlt2xyz(lat, lon, alt);

    // The product translation × rotY(lon) × rotX(-lat) tilts the model about X first, then turns
    // it about Y, then moves it: latitude 0 and longitude 90 turn the satellite 90 degrees about Y
    // at its point.
    o3d.thisTrans.set(new Vector3d(p3d.x, p3d.y, p3d.z));
    o3d.thisTrans2.rotY(Math.toRadians(lon));

    o3d.thisTrans.mul(o3d.thisTrans2);

    o3d.thisTrans3.rotX(Math.toRadians(-lat));

    o3d.thisTrans.mul(o3d.thisTrans3);

    o3d.thisTGroot.setTransform(o3d.thisTrans);

  }



 /**
  * Once all objects have been added to the BranchGroup
  * this method will add the BranchGroup to the SimpleUniverse
  * and render it.
  */
 public void startRender(){

   // compile lets Java 3D optimise the group; after it goes live, nodes without capabilities are
   // frozen and adding children to the group throws.
   myBranchGroup.compile();
   mUniverse.addBranchGraph(myBranchGroup);



 }

 public AmbientLight createAmbientLight(Double Radius, Float Brightness){
        // Set up the ambient light
        BoundingSphere bounds = new BoundingSphere(new Point3d(0.0,0.0,0.0),Radius);

        // Grey ambient light of the given brightness
        AmbientLight lightA = new AmbientLight();
        // Colour write must be enabled before going live for setAmbientLight to work.
        lightA.setCapability(lightA.ALLOW_COLOR_READ|lightA.ALLOW_COLOR_WRITE);
        lightA.setEnable(true);
        // Brightness is used for red, green and blue alike, so 0.5 gives a half-intensity grey.
        lightA.setColor(new Color3f(Brightness,Brightness,Brightness));
        lightA.setInfluencingBounds(bounds);
        myBranchGroup.addChild(lightA);

        return lightA;
  }
 /**
  * Sets an equal grey on L; L must come from createAmbientLight for the colour write capability.
  */
 public void setAmbientLight(AmbientLight L, float Brightness0to1){
     L.setColor(new Color3f(Brightness0to1,Brightness0to1,Brightness0to1));

 }

 public PointLight createPointLight(float posX, float posY, float posZ, Double Radius){
        Color3f light1Color = new Color3f(1.0f, 1.0f, 1.0f);
        //Set Lighting

        //... Set up the bounds of the light
        BoundingSphere bounds = new BoundingSphere(new Point3d(posX,posY,posZ),Radius);

        PointLight light1 = new PointLight();
        light1.setCapability(PointLight.ALLOW_POSITION_WRITE);
        light1.setCapability(light1.ALLOW_COLOR_READ|light1.ALLOW_COLOR_WRITE);
        light1.setEnable(true);

        light1.setColor(light1Color);
        light1.setPosition(posX,posY,posZ);
        light1.setInfluencingBounds(bounds);




        myBranchGroup.addChild(light1);
        return light1;
  }
   /**
    * Holds a camera eye point and look-at point as boxed Doubles that start null.
    */
   private class ViewSettings{
   public Double x,y,z;
   public Double LAx,LAy,LAz;
}



 
}
