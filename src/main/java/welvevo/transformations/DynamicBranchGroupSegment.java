package welvevo.transformations;

import com.sun.j3d.utils.geometry.Sphere;

import javax.media.j3d.Appearance;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.TransformGroup;

/**
 * A segment made of an optional sphere and cylinders or cones
 * along the enabled axes.
 */
public class DynamicBranchGroupSegment extends BranchGroup{
    Sphere tmpSphere;
    private StateModel stateModel = StateModel.getStateModel();

    public DynamicBranchGroupSegment(Appearance appearance) {

        setCapability(BranchGroup.ALLOW_DETACH);

        // add ball
        if(stateModel.isHasSphere()){
            tmpSphere = new Sphere((float)stateModel.getSphereRadius(), 65, appearance);
            addChild(tmpSphere);
        }
        // put all the non-sphere 3D objects into the same group so that nested transforms will apply
        TransformGroup tmpTG =  StructureGroupUtils.
                getEnabledTransformGroup();
        if(stateModel.isXOn()){
            CylindOrConeTG cylCone =
                    new CylindOrConeTG(stateModel.getCylinderRadius(),3, stateModel.isConehead(), appearance);
            tmpTG.addChild(cylCone.getMainTG());
        }
        if(stateModel.isYOn()) {
            CylindOrConeTG cylCone =
                    new CylindOrConeTG(stateModel.getCylinderRadius(),2, stateModel.isConehead(), appearance);
            tmpTG.addChild(cylCone.getMainTG());
        }
        if(stateModel.isZOn()){
            CylindOrConeTG cylCone =
                    new CylindOrConeTG(stateModel.getCylinderRadius(),1, stateModel.isConehead(), appearance);
            tmpTG.addChild(cylCone.getMainTG());
        }
        addChild(tmpTG);
    }
}
