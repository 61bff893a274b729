// Stand-in of Minecraft 1.12.2's Material, not the game's code.
package net.minecraft.block.material;

public class Material {
	public static final Material field_151576_e = new Material(); // rock
	public static final Material field_151573_f = new Material(); // iron
	public static final Material field_151574_g = new Material(); // anvil
	public static final Material field_151588_w = new Material(); // ice
	public static final Material field_151598_x = new Material(); // packed ice
	public static final Material field_76233_E = new Material(); // piston
	public static final Material field_151585_k = new Material(); // plants
	public static final Material field_151582_l = new Material(); // vine
	public static final Material field_151594_q = new Material(); // circuits
	public static final Material field_151593_r = new Material(); // carpet
}
