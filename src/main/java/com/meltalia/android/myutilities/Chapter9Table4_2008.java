/*
 * Looks up a conduit's internal diameter in inches from a fixed table, mapping the material to a
 * row and the trade size to a column, and derives the internal cross-sectional area from that
 * diameter. An entry of -1.0 marks a material and size pair with no diameter, and area reports
 * -1.0 for it. A material or size with no mapping yields index -1, so the array access throws
 * ArrayIndexOutOfBoundsException.
 */
package com.meltalia.android.myutilities;

import com.meltalia.android.myutilities.Conduit.Material;
import com.meltalia.android.myutilities.Conduit.Size;

public class Chapter9Table4_2008
{
	/**
	 * 13 rows in the order given by ConduitMaterialRow (EMT through PVC_EB) and 13 columns in the
	 * order given by ConduitSizeColumn (M12 through M155).
	 */
	private static double[][] internalDiameterInches=
		{
			{-1.0,0.622,0.824,1.049,1.380,1.610,2.067,2.731,3.356,3.834,4.334,-1.0,-1.0}, 
			{-1.0,0.560,0.760,1.000,1.340,1.570,2.020,-1.0,-1.0,-1.0,-1.0,-1.0,-1.0},
			{0.384,0.635,0.824,1.020,1.275,1.538,2.040,2.500,3.000,3.500,4.000,-1.0,-1.0},
			{-1.0,0.660,0.864,1.105,1.448,1.683,2.150,2.557,3.176,3.671,4.166,-1.0,-1.0},
			{0.494,0.632,0.830,1.054,1.395,1.588,2.033,-1.0,-1.0,-1.0,-1.0,-1.0,-1.0},
			{0.495,0.630,0.825,1.043,1.383,1.603,2.063,-1.0,-1.0,-1.0,-1.0,-1.0,-1.0},
			{0.494,0.632,0.830,1.054,1.395,1.588,2.033,2.493,3.085,3.520,4.020,-1.0,-1.0},
			{-1.0,0.632,0.836,1.063,1.394,1.624,2.083,2.489,3.090,3.570,4.050,5.073,6.093},
			{-1.0,0.526,0.722,0.936,1.255,1.476,1.913,2.290,2.864,3.326,3.786,4.768,5.709},
			{-1.0,0.602,0.804,1.029,1.360,1.590,2.047,2.445,3.042,3.521,3.998,5.016,6.031},
			{-1.0,0.602,0.804,1.029,1.360,1.590,2.047,2.445,3.042,3.521,3.998,5.016,6.031},
			{-1.0,0.700,0.910,1.175,1.500,1.720,2.155,2.635,3.230,3.690,4.180,-1.0,-1.0},
			{-1.0,-1.0,-1.0,-1.0,-1.0,-1.0,2.221,-1.0,3.330,3.804,4.289,5.316,6.336}
		};
		
	private static int ConduitMaterialRow(Material conduitMaterial)
	{
		// Stays -1 for any enum value without a case. The message is printed and -1 is returned,
		// which makes the table access in internalDiameter throw.
		int row = -1;
		switch (conduitMaterial)
		{
		case EMT:
			row = 0;
		break;
		case ENT:
			row = 1;
		break;
		case FMC:
			row = 2;
		break;
		case IMC:
			row = 3;
		break;
		case LFNC_B:
			row = 4;
		break;
		case LFNC_A:
			row = 5;
		break;
		case LFMC:
			row = 6;
		break;
		case RMC:
			row =7;
		break;
		case PVC_80:
			row = 8;
		break;
		case PVC_40:
			row = 9;
		break;
		case HDPE:
			row = 10;
		break;
		case PVC_A:
			row = 11;
		break;
		case PVC_EB:
			row = 12;
		break;
		default:
			System.out.println("Error - Bad Conduit Type in _Chap9Table4");
		break;
		}
		return row;
	}
	
	private static int ConduitSizeColumn(Size conduitSize)
	{
		int column = -1;
		
		switch(conduitSize)
		{
		case M12:
			column=0;		
		break;
		case M16:
			column=1;		
		break;
		case M21:
			column=2;		
		break;
		case M27:
			column=3;		
		break;
		case M35:
			column=4;		
		break;
		case M41:
			column=5;		
		break;
		case M53:
			column=6;		
		break;
		case M63:
			column=7;		
		break;
		case M78:
			column=8;		
		break;
		case M91:
			column=9;		
		break;
		case M103:
			column=10;		
		break;
		case M129:
			column=11;		
		break;
		case M155:
			column=12;		
		break;
		default:
			System.out.println("Error - Bad Conduit Size in _Chap9Table4");
		break;
		}
		return column;
	}
		
	public static double internalDiameter(Material conduitMaterial, Size conduitSize)
	{
		// Row comes from the material and column from the size, so swapping the two lookups would
		// read the wrong cell.
		return internalDiameterInches[ConduitMaterialRow(conduitMaterial)][ConduitSizeColumn(conduitSize)];
	}
	
	public static double area(Material conduitMaterial, Size conduitSize)
	{
		double area;
		double intDia = internalDiameter(conduitMaterial, conduitSize);
		double intRad = intDia/2.0;
		
		// Catches the -1.0 entries, whose radius is -0.5. For example, EMT at M16 is 0.622 in,
		// giving a radius of 0.311, and π × 0.311² ≈ 0.3039, rounded to 0.304 sq in.
		if (intRad > 0)
			area = MyMath.roundThreeDecimals(Math.PI*intRad*intRad);
		else
			area = -1.0;
			
		return area;
	}
}
