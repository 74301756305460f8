package soltevel.sgp;

import soltevel.Main;

public class PassFind {    
    
    /**
     * There are 200 fixed slots. Slots after the last stored pass keep whatever an earlier call
     * left there.
     */
    public Pass[] Passes;   

    public PassFind(){
        Passes = new Pass[200];
    }

    //PITlocalStart and PITlocalEnd are local times
    //NumPasses is the number of future passes to find
    public void GetPasses(String NoradID, int NumPasses, PointInTime PITlocalStart, PointInTime PITlocalEnd) {
        // Capped to the array size so Passes[pl] stays in bounds.
        if(NumPasses > 200)
            NumPasses = 200;

        int FacInx = Main.GetFactoryIndex(NoradID);

        //try to load the Satellite data from the Satellite Factory
        try {
            SatelliteFactory factory =  Main.SSsf;
            // A failed lookup lands in the catch below, which prints the error and empties Passes.
            Satellite tSat = factory.satelites.get(FacInx);

            int Step = 0;

            // Cloned so stepping never moves the caller's start time.
            PointInTime PITcurrentLocal = PITlocalStart.clone();
            PointInTime PITutc = null;
            
            //find NumPasses passes
            for(int pl = 0; pl < NumPasses; pl++){
                
                Pass p = new Pass();

                PITutc = null;
                PITutc = PITcurrentLocal.clone();
                // The position calculation needs UTC, while the end-time checks use the local
                // copy. The sun is updated for the same instant before the satellite.
                Time.LocaltimetoUTC(PITutc, Main.SSprimaryLocation.offsetUTC);
                Main.SSprimaryLocation.CalculateSunPosition(PITutc);
                tSat.CalculateSatellitePosition(Main.SSprimaryLocation, PITutc);

                //while the satellite is below the horizon move forward in time
                while(tSat.elevation < 0) {

                    //stop once past the end time
                    if (PITcurrentLocal.toLong() > PITlocalEnd.toLong()){
                        // The end time passed below the horizon, so the stored pass holds only
                        // defaults and the flag.
                        p.AlwaysDown = true;
                        Passes[pl] = p;
                        return;
                    }

                    //step forward at different speeds
                    if (tSat.elevation < 5)
                        Step = 2;                    
                    // Each later test overrides the earlier one, so the lowest threshold passed
                    // wins. For example, elevation -50 gives 600 s. This loop only runs below 0,
                    // so Step is always at least 2.
                    if (tSat.elevation < -10)
                        Step = 30;
                    if (tSat.elevation < -20)
                        Step = 300;
                    if (tSat.elevation < -40)
                        Step = 600;
                    if (tSat.elevation < -80)
                        Step = 1800;

                    PITcurrentLocal.addSeconds(Step);
                    PITutc = null;
                    PITutc = PITcurrentLocal.clone();
                    Time.LocaltimetoUTC(PITutc, Main.SSprimaryLocation.offsetUTC);
                    Main.SSprimaryLocation.CalculateSunPosition(PITutc);
                    tSat.CalculateSatellitePosition(Main.SSprimaryLocation, PITutc);
                }

                //############### Acuire Satellite ###############
                //populate the structure
                p.AOS.setValues(PITcurrentLocal.yr, PITcurrentLocal.mo, PITcurrentLocal.dy, PITcurrentLocal.hr, PITcurrentLocal.mi, PITcurrentLocal.se, PITcurrentLocal.hu);
                p.startAZ = (int) tSat.azimuth;

                //############### Maximum Elevation ###############
                Double max = tSat.elevation;

                // This loop exits on the first 5 s sample lower than max. So peakAZ and peakTime
                // belong to that later sample, while max keeps the highest one.
                while (tSat.elevation >= max) {

                    //stop once past the end time
                    if (PITcurrentLocal.toLong() > PITlocalEnd.toLong()){                        
                        // The end time passed before the peak, so only AOS and startAZ are filled.
                        Passes[pl] = p;
                        return;
                    }
                    PITcurrentLocal.addSeconds(5);
                    PITutc = null;
                    PITutc = PITcurrentLocal.clone();
                    Time.LocaltimetoUTC(PITutc, Main.SSprimaryLocation.offsetUTC);
                    Main.SSprimaryLocation.CalculateSunPosition(PITutc);
                    tSat.CalculateSatellitePosition(Main.SSprimaryLocation, PITutc);
                    if (tSat.elevation > max)
                        max = tSat.elevation;
                }

                //populate the structure
                p.peakAZ = (int) tSat.azimuth;
                p.peakEL = (int)(double)max;
                p.peakTime.setValues(PITcurrentLocal.yr, PITcurrentLocal.mo, PITcurrentLocal.dy, PITcurrentLocal.hr, PITcurrentLocal.mi, PITcurrentLocal.se, PITcurrentLocal.hu);
                p.isVisible = tSat.visible;

                //############### Lost Signal ###############
                while (tSat.elevation > 0 ) {
                    //move forward in time 5 seconds
                    //stop once past the end time
                    if (PITcurrentLocal.toLong() > PITlocalEnd.toLong()){
                        p.AlwaysUp = true;
                        Passes[pl] = p;
                        return;
                    }
                    PITcurrentLocal.addSeconds(5);
                    PITutc = null;
                    PITutc = PITcurrentLocal.clone();
                    //the algorithm needs the point in time in UTC so offset it
                    Time.LocaltimetoUTC(PITutc, Main.SSprimaryLocation.offsetUTC);
                    Main.SSprimaryLocation.CalculateSunPosition(PITutc);
                    //get the new satellite position
                    tSat.CalculateSatellitePosition(Main.SSprimaryLocation, PITutc);
                }
                
                p.LOS.setValues(PITcurrentLocal.yr, PITcurrentLocal.mo, PITcurrentLocal.dy, PITcurrentLocal.hr, PITcurrentLocal.mi, PITcurrentLocal.se, PITcurrentLocal.hu);
                p.endAZ = (int) tSat.azimuth;
                // The cast binds before the division, so the minutes come from integer division
                // and are truncated.
                p.LengthMin = (int)Main.TimeDiff(p.LOS, p.AOS)/60;

                //save pass data to the array
                Passes[pl] = p;

                //skip ahead 70 minutes
                PITcurrentLocal.addSeconds(4200);

            }
        }
        catch(Exception ex) {
            // No passes then, so callers find none rather than those of an earlier call.
            Passes = new Pass[200];
            ex.printStackTrace(); 
        }
    }
}
