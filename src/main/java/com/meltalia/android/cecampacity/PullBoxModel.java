/*
 * Sizes a pull box from a list of conduit or cable entries plus back-wall wire sizes, and produces
 * printable text for the list and the resulting box. Callers fill the shared pulls list with
 * addPull, and can undo with removeLastPull or clearPulls. boxDimensions first runs
 * findLargestConduits, which stores, for each of the four side walls, the largest straight, U, and
 * U/angle/splice entry in twelve fields. getHeight and getWidth then read those fields and turn
 * multiples of their sizes into candidate dimensions, while getDepth reads only the back-wire
 * sizes. Insertion order matters, because ties keep the earlier entry when picking largest
 * conduits and the later one when picking depth.
 */
package com.meltalia.android.cecampacity;

import com.meltalia.android.myutilities.Conduit;
import com.meltalia.android.myutilities.MyMath;
import com.meltalia.android.myutilities.Wire;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Holds no state except the pulls list and the twelve largest-conduit slots, so results always
 * reflect the pulls present at the last boxDimensions call.
 */
public class PullBoxModel {
    /*
    Box Calculation Gotchas:
    
    CONDUIT VERSUS CABLE:
    Code for conduit has different requirements than for a cable assembly.  We need to allow for entry of both.  When dealing with a cable assembly, we really
    need to find the equivalent conduit size and run through the conduit box size math.
    
    DEPTH OF BOX:
    This calculation depends heavily on the wire size, regardless of the conduit through which it passes.
    
    HEIGHT IN CONDUITS:
    If you only have straight pulls in, the height depends on the sum of the largest conduit in on the top, versus the sum of the largest conduit in on the bottom,
    and is the larger of the two times 8.
    
    If you only have U pulls in, it's similar, except the multiplier is 6.
    */


    /*
    Stuff to simplify calculations.
    1) Find the largest straight pull conduit of the top, bottom, left, and right.
    2) Find the largest U-pull conduit of the top, bottom, left, and right.
    3) Find the largest U-pull, angle-pull or splice conduit of the top, bottom, left, and right.
    */
    
    /*
    OTHER ASSUMPTIONS:
    1.  Nothing else like busbars, terminal blocks, etc., get calculated for height.  Assume you worry about that later.
    2.  You only count depth allowance for the bending of wire going out the back.  There is no allowance for entering wire coming straight in the back.
    */


    public static final String NON_EXISTENT = "nonexistent";

    /**
     * Box walls a conduit can enter or a wire can exit, and toString gives the display label
     * passed to the constructor.
     */
    public enum WALL {
        BACK("Back"), TOP("Top"), BOTTOM("Bottom"), LEFT("Left"), RIGHT("Right");
        String name;
        WALL(String nm) {
            name = nm;
        }
        @Override public String toString() {
            return name;
        }
    }

    /**
     * Maps each back-wire size label to the depth, in inches, that getDepth reports for it, and
     * lookups match a caller's string against these labels exactly.
     */
    public enum BACK_WIRE {
        NA ("NA", 0.0),
        A_14_10("14-10AWG", 0.0),
        A_8_6 ("8-6AWG", 1.5),
        A_4_3 ("4 or 3 AWG", 2.00),
        A_2 ("2AWG", 2.5),
        A_1 ("1AWG", 3.00),
        A_1_0_2_0 ("1/0-2/0AWG", 3.5),
        A_3_0_4_0 ("3/0-4/0AWG", 4.00),
        K250 ("250kcmil", 4.50),
        K300_350 ("300-350kcmil", 5.00),
        K400_500 ("400-500kcmil", 6.00),
        K600_700 ("600-700kcmil", 8.00),
        K750_900 ("750-900kcmil", 8.00),
        K1000_1250 ("1000-1250kcmil", 10.0),
        K1500_2000 ("1500-2000kcmil", 12.0);
        
        /**
         * Inches of depth for this size; NA and 14-10AWG hold 0.0, so they never raise the depth
         * above a larger entry.
         */
        double oneWire;
        String name;
        BACK_WIRE(String nm, double oneWire) {
            name = nm;
            this.oneWire = oneWire;
        }
        /**
         * Linear search by exact label match, returning 0.0 when no label matches; wireSize must
         * not be null because equals is called on it.
         */
        public static double oneWireSpace(String wireSize) {
            double result = 0.0;
            for (BACK_WIRE gauge : BACK_WIRE.values()) {
                if (wireSize.equals(gauge.name)) {
                    result = gauge.oneWire;
                    break;
                }
            }
            return result;
        }
        /**
         * Same search as oneWireSpace, but builds the depth text, and returns "unknown" when no
         * label matches.
         */
        public static String oneSpaceString(String wireSize) {
            String result = "unknown";
            for (BACK_WIRE gauge : BACK_WIRE.values()) {
                if (wireSize.equals(gauge.name)) {
                    String extra;
                    // NA and 14-10AWG both carry 0.0, so they get an explanatory note instead of a
                    // bare zero depth.
                    if (wireSize.equals(NA.name)) {
                        extra = "NA (No wire added in back)";
                    } else if (wireSize.equals(A_14_10.name)) {
                        extra = "NA (14-10AWG depth not spec'd)";
                    } else {
                        // For "8-6AWG" this yields "1.5 in. - largest wire: 8-6AWG", and a 2.00
                        // value prints as "2.0" through default double formatting.
                        extra = gauge.oneWire + " in. - largest wire: " + gauge.name;
                    }
                    result = extra;
                    break;
                }
            }
            return result;
        }
        @Override public String toString() {
            return name;
        }
    }

    /**
     * One entry in the pull list: a group of count identical conduits or cables entering
     * entryWall, or a back-wall wire entry that carries only backWireSize.
     */
    private class PullObject {
        int count;
        String cabConduitSize;
        WALL entryWall;
        /**
         * Exit walls for the wire; hasStraight, hasU, hasUAngleSplice and the conduit branch of
         * toString unbox these, so they must be non-null for any conduit entry that reaches them.
         */
        Boolean outBack, outTop, outBottom, outLeft, outRight;
        /**
         * Null for conduit and cable entries; findLargestConduits and getDepth use this to tell
         * the two kinds apart.
         */
        String backWireSize;
        int cableWires;
        String cableGauge;

        /**
         * Placeholder used to seed the largest-conduit slots: count is 0, so toString prints
         * nothing, and the NON_EXISTENT size lets getHeight and getWidth skip reporting a slot
         * that no entry filled.
         */
        PullObject() {
            cabConduitSize = NON_EXISTENT;
        }

        /**
         * Stores every argument as given; for cables, cabConduitSize has already been replaced by
         * the equivalent conduit size in addPull.
         */
        PullObject(int count, String cabConduitSize, WALL originWall,
                Boolean outBack, Boolean outTop, Boolean outBottom,
                Boolean outLeft, Boolean outRight, String backWireSize,
                int cableWires, String cableGauge) {
            this.count = count;
            this.cabConduitSize = cabConduitSize;
            entryWall = originWall;
            this.outBack = outBack;
            this.outTop = outTop;
            this.outBottom = outBottom;
            this.outLeft = outLeft;
            this.outRight = outRight;
            this.backWireSize = backWireSize;
            this.cableWires = cableWires;
            this.cableGauge = cableGauge;
        }

        /**
         * Yields an empty string for a placeholder, because count is 0 and backWireSize is null.
         */
        @Override
        public String toString() {
            String result = "";
            if (count > 0) {
                // A null cableGauge marks plain conduit, which lists every exit wall; a cable
                // shows its gauge, wire count and equivalent conduit size instead.
                if (cableGauge == null) {
                    result += count + " x " + cabConduitSize + "\" conduit enters " + entryWall;
                    if (outBack) {
                        result += ", wire exits back";
                    }
                    if (outTop) {
                        result += ", wire exits top";
                    }
                    if (outBottom) {
                        result += ", wire exits bottom";
                    }
                    if (outLeft) {
                        result += ", wire exits left";
                    }
                    if (outRight) {
                        result += ", wire exits right";
                    }
                } else {
                    result += count + "x" + cableGauge + "-" + cableWires + " cable(s) in " + entryWall + ", equiv: " + cabConduitSize + "\" conduit(s)";
                }
            }
            // The NA label is excluded so that a blank back-wire choice adds no text.
            if ((backWireSize != null) && (!backWireSize.equals(BACK_WIRE.NA.name))) {
                result += backWireSize + " wire in back";
            }
            return result;
        }
        
        /**
         * True when the wire exits the wall opposite its entry, e.g. entering LEFT with outRight
         * set; a BACK entry is never straight.
         */
        public boolean hasStraight() {
            return ((entryWall.equals(WALL.RIGHT) && outLeft) ||
                (entryWall.equals(WALL.LEFT) && outRight) ||
                (entryWall.equals(WALL.TOP) && outBottom) ||
                (entryWall.equals(WALL.BOTTOM) && outTop));
        }

        /**
         * Any cable counts, and short-circuiting means a cable's exit flags are not read; conduit
         * counts when it exits the back, a side wall, or the same wall it entered.
         */
        public boolean hasUAngleSplice() {
            return ((cableGauge != null) || //this is actually a cable, so count it
                (entryWall.equals(WALL.RIGHT) && (outRight || outBack || outTop || outBottom)) ||
                (entryWall.equals(WALL.LEFT) && (outLeft || outBack || outTop || outBottom)) ||
                (entryWall.equals(WALL.TOP) && (outTop || outBack || outRight || outLeft)) ||
                (entryWall.equals(WALL.BOTTOM) && (outBottom || outBack || outRight || outLeft)));
        }

        /**
         * True only when the wire leaves through the same wall it entered, so every U entry also
         * satisfies hasUAngleSplice.
         */
        public boolean hasU() {
            return ((entryWall.equals(WALL.RIGHT) && outRight) ||
                (entryWall.equals(WALL.LEFT) && outLeft) ||
                (entryWall.equals(WALL.TOP) && outTop) ||
                (entryWall.equals(WALL.BOTTOM) && outBottom));
        }
    }

    /**
     * Insertion-ordered list shared by every method here; removeLastPull and all tie-breaks depend
     * on that order.
     */
    public ArrayList<PullObject> pulls = new ArrayList<PullObject>();

    PullBoxModel() {
    }

    /**
     * Empties the list, but the largest-conduit slots keep their old values until the next
     * boxDimensions call resets them.
     */
    public void clearPulls() {
        pulls.clear();
    }

    //add a pull.  it's either conduit or a cable assembly.  if it is a cable assembly, then the equivalent conduit size gets calculated
    public void addPull(
            int count,
            String cabConduitSize,
            WALL originWall,
            Boolean outBack, Boolean outTop, Boolean outBottom, Boolean outLeft, Boolean outRight,
            String backWireSize,
            int cableWires,
            String cableGauge) {
        // A cable is sized as the conduit it would need, assuming XHHW insulation and PVC schedule
        // 80, so it can go through the same conduit-based math as any other entry.
        if (cableGauge != null) {
            //cable specified, find necessary conduit space
            cabConduitSize = Conduit.sConduitSizeRequired(cableWires, cableGauge, Wire.Insulation.XHHW_,
                                         Conduit.Material.PVC_80);
        }
        // An entry whose backWireSize is the NA label is dropped entirely, while a null
        // backWireSize (conduit or cable) passes this test and is stored.
        if (!BACK_WIRE.NA.name.equals(backWireSize)) {
            //We are not doing a blank BACK_WIRE so add it
            pulls.add(new PullBoxModel.PullObject(count,
                                     cabConduitSize,
                                     originWall,
                                     outBack,
                                     outTop,
                                     outBottom,
                                     outLeft,
                                     outRight,
                                     backWireSize,
                                     cableWires,
                                     cableGauge));
        }
    }

    //remove the most recently added pull, if any
    public void removeLastPull() {
        // Removing from an empty list is a no-op rather than an exception.
        if (pulls.size() != 0) {
            pulls.remove(pulls.size() - 1);
        }
    }

    //produce a printable descrption of the wire pulls
    public String wirePullsText() {
        String result = "";
        // Each entry starts with a newline, so an empty list yields "" and a placeholder-like
        // entry yields a blank line.
        for (Iterator<PullObject> pull_itr = pulls.iterator(); pull_itr.hasNext(); ) {
            PullObject nextPull = pull_itr.next();
            result += "\n" + nextPull.toString();
        }
        return result;
    }

    //get dimensions of box to accommodate these pulls, and return printable description
    public String boxDimensions() {
        String result = "\n\nBOX DIMENSIONS:";
        // Must run before getHeight and getWidth, which dereference the twelve slot fields; before
        // its first call those fields are null.
        findLargestConduits();
        String heightString = getHeight();
        String widthString = getWidth();
        String depthString = getDepth();
        result += heightString + widthString + depthString;
        // Each helper returns "" when nothing qualifies, so the note appears only when no
        // dimension could be determined.
        if (heightString.equals("") && widthString.equals("") && depthString.equals("")) {
            result += "\nnot enough information";
        }
        return result;
    }

    //determine the rule to be applied for the box height that can contain the pull objects
    //Also print out the part of the view with the largest conduits portions that mandated the box size
    private String getHeight() {
        String result = "";
        double largestHeight = 0;
        // Base candidates per rule: 8x the largest straight conduit on top or bottom, and 5x the
        // largest U or U/angle/splice there, which becomes 6x once the loop adds that conduit back
        // in with the sum.
        double straightTopHeight = 8*Conduit.Size.inchesFromString(top_largest_straight.cabConduitSize);
        double straightBottomHeight = 8*Conduit.Size.inchesFromString(bottom_largest_straight.cabConduitSize);
        double uTopHeight = 5*Conduit.Size.inchesFromString(top_largest_u.cabConduitSize);
        double uBottomHeight = 5*Conduit.Size.inchesFromString(bottom_largest_u.cabConduitSize);
        double angleSpliceTopHeight = 5*Conduit.Size.inchesFromString(top_largest_u_angle_splice.cabConduitSize);
        double angleSpliceBottomHeight = 5*Conduit.Size.inchesFromString(bottom_largest_u_angle_splice.cabConduitSize);
        // U-pulls on the left or right walls add height too, at 8x the largest size, which the
        // text below reports as 6x plus two raceways of that size.
        double uLeftHeight = 8*Conduit.Size.inchesFromString(left_largest_u.cabConduitSize);
        double uRightHeight = 8*Conduit.Size.inchesFromString(right_largest_u.cabConduitSize);

        for (Iterator<PullObject> pull_itr = pulls.iterator(); pull_itr.hasNext(); ) {
            PullObject nextPull = pull_itr.next();
            // Back-wire entries carry a null entryWall and are skipped, so only conduit and cable
            // entries add to the sums.
            if (nextPull.entryWall != null) {
                //if the height is otherwise set, add to it for U-angle conduits, since more room is required for them
                double addConduitSizes = nextPull.count*Conduit.Size.inchesFromString(nextPull.cabConduitSize);
                if (nextPull.entryWall.equals(WALL.TOP)) {
                    // The sum is only added onto a base that is already positive, so a wall with
                    // no matching U or angle conduit is not given height just because other
                    // conduits enter it, provided the placeholder size converts to zero.
                    if (uTopHeight > 0) {
                        uTopHeight += addConduitSizes;
                    }
                    if (angleSpliceTopHeight > 0) {
                        angleSpliceTopHeight += addConduitSizes;
                    }
                }
                if (nextPull.entryWall.equals(WALL.BOTTOM)) {
                    if (uBottomHeight > 0) {
                        uBottomHeight += addConduitSizes;
                    }
                    if (angleSpliceBottomHeight > 0) {
                        angleSpliceBottomHeight += addConduitSizes;
                    }
                }
                // Recomputed after every entry, so its final value reflects the completed sums; if
                // no entry has an entryWall it stays 0.
                largestHeight = MyMath.max(straightTopHeight,
                    straightBottomHeight,
                    uTopHeight,
                    uBottomHeight,
                    uLeftHeight,
                    uRightHeight,
                    angleSpliceTopHeight,
                    angleSpliceBottomHeight);
            }
        }
        //produce text showing the calculations for box height
        //straight on top
        if ((largestHeight == straightTopHeight) && !top_largest_straight.cabConduitSize.equals(NON_EXISTENT)) {
            // The else-if order breaks ties: in the 13-inch example, uTopHeight and
            // angleSpliceTopHeight are both 13, and the U-pull wording wins because it comes
            // first. The NON_EXISTENT test stops a placeholder slot from being reported when its
            // zero candidate happens to equal largestHeight.
            result += "\nMINIMUM HEIGHT: " + largestHeight;
            result += "\n8x largest top raceway with straight pull:";
            result += "\n" + top_largest_straight.toString();
        } else if ((largestHeight == straightBottomHeight) && !bottom_largest_straight.cabConduitSize.equals(NON_EXISTENT)) {
            result += "\nMINIMUM HEIGHT: " + largestHeight;
            result += "\n8x largest bottom raceway with straight pull:";
            result += "\n" + bottom_largest_straight.toString();
        } else if ((largestHeight == uTopHeight) && !top_largest_u.cabConduitSize.equals(NON_EXISTENT)) {
            result += "\nMINIMUM HEIGHT: " + largestHeight;
            result += "\n6x largest top raceway with u-pull, plus sum of other top raceways:";
            // Lists every top entry, because all of them went into the summed candidate.
            for (Iterator<PullObject> itr = pulls.iterator(); itr.hasNext(); ) {
                PullObject nextPull = itr.next();
                if ((nextPull.entryWall != null) && nextPull.entryWall.equals(WALL.TOP)) {
                    result += "\n" + nextPull.toString();
                }
            }
        } else if ((largestHeight == uBottomHeight) && !bottom_largest_u.cabConduitSize.equals(NON_EXISTENT)) {
            result += "\nMINIMUM HEIGHT: " + largestHeight;
            result += "\n6x largest bottom raceway with u-pull, plus sum of other bottom raceways:";
            for (Iterator<PullObject> itr = pulls.iterator(); itr.hasNext(); ) {
                PullObject nextPull = itr.next();
                if ((nextPull.entryWall != null) && nextPull.entryWall.equals(WALL.BOTTOM)) {
                    result += "\n" + nextPull.toString();
                }
            }
        } else if ((largestHeight == angleSpliceTopHeight) && !top_largest_u_angle_splice.cabConduitSize.equals(NON_EXISTENT)) {
            result += "\nMINIMUM HEIGHT: " + largestHeight;
            result += "\n6x largest top raceway with angle pull or splice, plus sum of other top raceways:";
            for (Iterator<PullObject> itr = pulls.iterator(); itr.hasNext(); ) {
                PullObject nextPull = itr.next();
                if ((nextPull.entryWall != null) && nextPull.entryWall.equals(WALL.TOP)) {
                    result += "\n" + nextPull.toString();
                }
            }
        } else if ((largestHeight == angleSpliceBottomHeight) && !bottom_largest_u_angle_splice.cabConduitSize.equals(NON_EXISTENT)) {
            result += "\nMINIMUM HEIGHT: " + largestHeight;
            result += "\n6x largest bottom raceway with angle or splice, plus sum of other bottom raceways:";
            for (Iterator<PullObject> itr = pulls.iterator(); itr.hasNext(); ) {
                PullObject nextPull = itr.next();
                if ((nextPull.entryWall != null) && nextPull.entryWall.equals(WALL.BOTTOM)) {
                    result += "\n" + nextPull.toString();
                }
            }
        } else if ((largestHeight == uLeftHeight) && !left_largest_u.cabConduitSize.equals(NON_EXISTENT)) {
            result += "\nMINIMUM HEIGHT: " + largestHeight;
            // This estimate reports only the single largest left U entry, because the 8x factor
            // already stands for that size plus two more of it.
            result += "\nESTIMATED 6x largest left raceway with u pull + 2 raceways of that largest size:" +
                        "\n(In the case of complex configurations with more than 2 conduits with U-pulls in a given side, " +
                        "the estimate may be low, and a manual calculation necessary";
            result += "\n" + left_largest_u.toString();
        } else if ((largestHeight == uRightHeight) && !right_largest_u.cabConduitSize.equals(NON_EXISTENT)) {
            result += "\nMINIMUM HEIGHT: " + largestHeight;
            result += "\nESTIMATED 6x largest right raceway with u pull + 2 raceways of that largest size:" +
                        "\n(In the case of complex configurations with more than 2 conduits with U-pulls in a given side, " +
                        "the estimate may be low, and a manual calculation necessary";
            result += "\n" + right_largest_u.toString();
        }
        // Empty when no branch matched, which boxDimensions counts toward its "not enough
        // information" note.
        return result;
    }

    //determine the rule to be applied for the box width that can contain the pull objects
    //Also print out the part of the view with the largest conduits portions that mandated the box size
    private String getWidth() {
        // Mirrors getHeight with the axes swapped: straight and summed U/angle rules use the left
        // and right walls, and top and bottom U-pulls add width at 8x.
        String result = "";
        double largestWidth = 0;
        double straightLeftWidth = 8*Conduit.Size.inchesFromString(left_largest_straight.cabConduitSize);
        double straightRightWidth = 8*Conduit.Size.inchesFromString(right_largest_straight.cabConduitSize);
        double uLeftWidth = 5*Conduit.Size.inchesFromString(left_largest_u.cabConduitSize);
        double uRightWidth = 5*Conduit.Size.inchesFromString(right_largest_u.cabConduitSize);
        double angleSpliceLeftWidth = 5*Conduit.Size.inchesFromString(left_largest_u_angle_splice.cabConduitSize);
        double angleSpliceRightWidth = 5*Conduit.Size.inchesFromString(right_largest_u_angle_splice.cabConduitSize);
        // For example, a single 2-inch U-pull entering and exiting the top gives 16 here, which is
        // reported as 6 x 2 plus two more 2-inch raceways.
        double uTopWidth = 8*Conduit.Size.inchesFromString(top_largest_u.cabConduitSize);
        double uBottomWidth = 8*Conduit.Size.inchesFromString(bottom_largest_u.cabConduitSize);

        for (Iterator<PullObject> pull_itr = pulls.iterator(); pull_itr.hasNext(); ) {
            PullObject nextPull = pull_itr.next();
            if (nextPull.entryWall != null) {
                //if the width is otherwise set, add to it for U-angle conduits, since more room is required for them
                double addConduitSizes = nextPull.count*Conduit.Size.inchesFromString(nextPull.cabConduitSize);
                if (nextPull.entryWall.equals(WALL.LEFT)) {
                    if (uLeftWidth > 0) {
                        uLeftWidth += addConduitSizes;
                    }
                    if (angleSpliceLeftWidth > 0) {
                        angleSpliceLeftWidth += addConduitSizes;
                    }
                }
                if (nextPull.entryWall.equals(WALL.RIGHT)) {
                    if (uRightWidth > 0) {
                        uRightWidth += addConduitSizes;
                    }
                    if (angleSpliceRightWidth > 0) {
                        angleSpliceRightWidth += addConduitSizes;
                    }
                }
                // Same per-entry recomputation as in getHeight, so largestWidth stays 0 when no
                // entry has an entryWall.
                largestWidth = MyMath.max(straightLeftWidth,
                    straightRightWidth,
                    uLeftWidth,
                    uRightWidth,
                    uTopWidth,
                    uBottomWidth,
                    angleSpliceLeftWidth,
                    angleSpliceRightWidth);
            }
        }
        //produce text showing the calculations for box width
        //straight on left
        if ((largestWidth == straightLeftWidth) && !left_largest_straight.cabConduitSize.equals(NON_EXISTENT)) {
            // Branch order is again the tie-break, with straight pulls reported before U-pulls and
            // angle pulls, and the estimated top or bottom U rules last.
            result += "\nMINIMUM WIDTH: " + largestWidth;
            result += "\n8x largest left raceway with straight pull:";
            result += "\n" + left_largest_straight.toString();
        } else if ((largestWidth == straightRightWidth) && !right_largest_straight.cabConduitSize.equals(NON_EXISTENT)) {
            result += "\nMINIMUM WIDTH: " + largestWidth;
            result += "\n8x largest right raceway with straight pull:";
            result += "\n" + right_largest_straight.toString();
        } else if ((largestWidth == uLeftWidth) && !left_largest_u.cabConduitSize.equals(NON_EXISTENT)) {
            result += "\nMINIMUM WIDTH: " + largestWidth;
            result += "\n6x largest left raceway with u-pull, plus sum of other left raceways:";
            for (Iterator<PullObject> itr = pulls.iterator(); itr.hasNext(); ) {
                PullObject nextPull = itr.next();
                if ((nextPull.entryWall != null) && nextPull.entryWall.equals(WALL.LEFT)) {
                    result += "\n" + nextPull.toString();
                }
            }
        } else if ((largestWidth == uRightWidth) && !right_largest_u.cabConduitSize.equals(NON_EXISTENT)) {
            result += "\nMINIMUM WIDTH: " + largestWidth;
            result += "\n6x largest right raceway with u-pull, plus sum of other right raceways:";
            for (Iterator<PullObject> itr = pulls.iterator(); itr.hasNext(); ) {
                PullObject nextPull = itr.next();
                if ((nextPull.entryWall != null) && nextPull.entryWall.equals(WALL.RIGHT)) {
                    result += "\n" + nextPull.toString();
                }
            }
        } else if ((largestWidth == angleSpliceLeftWidth) && !left_largest_u_angle_splice.cabConduitSize.equals(NON_EXISTENT)) {
            result += "\nMINIMUM WIDTH: " + largestWidth;
            result += "\n6x largest left raceway with angle pull or splice, plus sum of other left raceways:";
            for (Iterator<PullObject> itr = pulls.iterator(); itr.hasNext(); ) {
                PullObject nextPull = itr.next();
                if ((nextPull.entryWall != null) && nextPull.entryWall.equals(WALL.LEFT)) {
                    result += "\n" + nextPull.toString();
                }
            }
        } else if ((largestWidth == angleSpliceRightWidth) && !right_largest_u_angle_splice.cabConduitSize.equals(NON_EXISTENT)) {
            result += "\nMINIMUM WIDTH: " + largestWidth;
            result += "\n6x largest right raceway with angle or splice, plus sum of other right raceways:";
            for (Iterator<PullObject> itr = pulls.iterator(); itr.hasNext(); ) {
                PullObject nextPull = itr.next();
                if ((nextPull.entryWall != null) && nextPull.entryWall.equals(WALL.RIGHT)) {
                    result += "\n" + nextPull.toString();
                }
            }
        } else if ((largestWidth == uTopWidth) && !top_largest_u.cabConduitSize.equals(NON_EXISTENT)) {
            // Reports only the largest top U entry, matching the 8x single-size estimate used for
            // uTopWidth.
            result += "\nMINIMUM WIDTH: " + largestWidth;
            result += "\nESTIMATED 6x largest top raceway with u pull + 2 raceways of that largest size:" +
                        "\n(In the case of complex configurations with more than 2 conduits with U-pulls in a given side, " +
                        "the estimate may be low, and a manual calculation necessary";
            result += "\n" + top_largest_u.toString();
        } else if ((largestWidth == uBottomWidth) && !bottom_largest_u.cabConduitSize.equals(NON_EXISTENT)) {
            result += "\nMINIMUM WIDTH: " + largestWidth;
            result += "\nESTIMATED 6x largest bottom raceway with u pull + 2 raceways of that largest size:" +
                        "\n(In the case of complex configurations with more than 2 conduits with U-pulls in a given side, " +
                        "the estimate may be low, and a manual calculation necessary";
            result += "\n" + bottom_largest_u.toString();
        }
        return result;
    }

    //determine the rule to be applied for the box depth that can contain the pull objects
    //The depth is entirely dependent on the back wire size.
    private String getDepth() {
        // Only the largest back-wire depth matters. For example, entries of "2AWG" (2.5) then
        // "1AWG" (3.0) give "MIN. DEPTH: 3.0 in. - largest wire: 1AWG".
        String result = "";
        double depth = 0.0;
        for (Iterator<PullObject> pull_itr = pulls.iterator(); pull_itr.hasNext(); ) {
            PullObject nextPull = pull_itr.next();
            // Conduit and cable entries have a null backWireSize and are skipped, so they never
            // affect depth.
            if (nextPull.backWireSize != null) {
                double thisDepth = BACK_WIRE.oneWireSpace(nextPull.backWireSize);
                // Using >= means a later entry with equal depth replaces the text, e.g.
                // "750-900kcmil" after "600-700kcmil" (both 8.00) is the one reported; a lone
                // 14-10AWG entry still matches at 0.0 and produces its note.
                if (thisDepth >= depth) {
                    depth = thisDepth;
                    result = "\nMIN. DEPTH: " + BACK_WIRE.oneSpaceString(nextPull.backWireSize);
                }
            }
        }
        return result;
    }

    //This runs through all of the pulls, and identifies the largest:
    //a)  straight
    //b)  u-pull, angle pull, splice
    //c)  u-pull only                 -- needed for corresponding wall for both box height and width
    
    private PullObject right_largest_straight;
    /**
     * Three slots per side wall; each holds the entry chosen by findLargestConduits or a fresh
     * placeholder, and all of them are null until findLargestConduits first runs.
     */
    private PullObject right_largest_u_angle_splice;
    private PullObject right_largest_u;
    
    private PullObject left_largest_straight;
    private PullObject left_largest_u_angle_splice;
    private PullObject left_largest_u;

    private PullObject top_largest_straight;
    private PullObject top_largest_u_angle_splice;
    private PullObject top_largest_u;
    
    private PullObject bottom_largest_straight;
    private PullObject bottom_largest_u_angle_splice;
    private PullObject bottom_largest_u;


    /**
     * Makes one pass over the pulls and keeps, per wall, the largest entry passing each of
     * hasStraight, hasUAngleSplice and hasU.
     */
    private void findLargestConduits() {
        // Reset to placeholders on every call so that results from earlier pull lists, including
        // removed entries, never carry over.
        right_largest_straight = new PullObject();
        right_largest_u_angle_splice = new PullObject();
        right_largest_u = new PullObject();
        left_largest_straight = new PullObject();
        left_largest_u_angle_splice = new PullObject();
        left_largest_u = new PullObject();
        top_largest_straight = new PullObject();
        top_largest_u_angle_splice = new PullObject();
        top_largest_u = new PullObject();
        bottom_largest_straight = new PullObject();
        bottom_largest_u_angle_splice = new PullObject();
        bottom_largest_u = new PullObject();
                
        for (Iterator<PullObject> pull_itr = pulls.iterator(); pull_itr.hasNext(); ) {
            PullObject nextPull = pull_itr.next();
            // Back-wire entries are excluded here; every remaining entry needs a non-null
            // entryWall, since equals is called on it below.
            if (nextPull.backWireSize == null) {
                //it's a cable or conduit and not just exiting from the back wall
                double sizeInches = Conduit.Size.inchesFromString(nextPull.cabConduitSize);
                // An entry entering BACK matches none of these four walls, so it fills no slot.
                if (nextPull.entryWall.equals(WALL.RIGHT)) {
                    // Strict greater-than keeps the earlier entry when two have equal size, and
                    // the count is ignored: a group of three 1-inch conduits ranks below a single
                    // 2-inch one.
                    if ((sizeInches > Conduit.Size.inchesFromString(right_largest_straight.cabConduitSize)) && 
                            nextPull.hasStraight()) {
                        right_largest_straight = nextPull;
                    }
                    if ((sizeInches > Conduit.Size.inchesFromString(right_largest_u_angle_splice.cabConduitSize)) && 
                            nextPull.hasUAngleSplice()) {
                        right_largest_u_angle_splice = nextPull;
                    }
                    // The three tests are independent, so a U-pull can fill both the U slot and
                    // the U/angle/splice slot for the same wall.
                    if ((sizeInches > Conduit.Size.inchesFromString(right_largest_u.cabConduitSize)) && nextPull.hasU()) {
                        right_largest_u = nextPull;
                    }
                }
                if (nextPull.entryWall.equals(WALL.LEFT)) {
                    if ((sizeInches > Conduit.Size.inchesFromString(left_largest_straight.cabConduitSize)) && 
                            nextPull.hasStraight()) {
                        left_largest_straight = nextPull;
                    }
                    if ((sizeInches > Conduit.Size.inchesFromString(left_largest_u_angle_splice.cabConduitSize)) && 
                            nextPull.hasUAngleSplice()) {
                        left_largest_u_angle_splice = nextPull;
                    }
                    if ((sizeInches > Conduit.Size.inchesFromString(left_largest_u.cabConduitSize)) && nextPull.hasU()) {
                        left_largest_u = nextPull;
                    }
                }
                if (nextPull.entryWall.equals(WALL.TOP)) {
                    if ((sizeInches > Conduit.Size.inchesFromString(top_largest_straight.cabConduitSize)) && 
                            nextPull.hasStraight()) {
                        top_largest_straight = nextPull;
                    }
                    if ((sizeInches > Conduit.Size.inchesFromString(top_largest_u_angle_splice.cabConduitSize)) && 
                            nextPull.hasUAngleSplice()) {
                        top_largest_u_angle_splice = nextPull;
                    }
                    if ((sizeInches > Conduit.Size.inchesFromString(top_largest_u.cabConduitSize)) && nextPull.hasU()) {
                        top_largest_u = nextPull;
                    }
                }
                if (nextPull.entryWall.equals(WALL.BOTTOM)) {
                    if ((sizeInches > Conduit.Size.inchesFromString(bottom_largest_straight.cabConduitSize)) && 
                            nextPull.hasStraight()) {
                        bottom_largest_straight = nextPull;
                    }
                    if ((sizeInches > Conduit.Size.inchesFromString(bottom_largest_u_angle_splice.cabConduitSize)) && 
                            nextPull.hasUAngleSplice()) {
                        bottom_largest_u_angle_splice = nextPull;
                    }
                    if ((sizeInches > Conduit.Size.inchesFromString(bottom_largest_u.cabConduitSize)) && 
                            nextPull.hasU()) {
                        bottom_largest_u = nextPull;
                    }
                }
            }
        }
    }

}
