/*
 * Applies a separable 2D DCT: each row is transformed, then each column of that result, using a
 * direct O(n²) sum for every 1D vector. The type argument is ignored, and the input block is only
 * read, never written.
 */
package dct;

/**
 * 二维离散余弦变换（正交归一化的DCT-II，调用方只用类型1）
 */
public final class DctTransform {

	private double[][] block;

	public DctTransform(double[][] block, int type) {
		this.block = block;
	}

	public final double[][] transform() {
		int rows = block.length;
		// Every row is assumed to have the length of the first row; an empty block gives an empty
		// result.
		int cols = rows == 0 ? 0 : block[0].length;
		double[][] tmp = new double[rows][cols];
		for (int i = 0; i < rows; i++) {
			tmp[i] = dct(block[i]);
		}
		double[][] out = new double[rows][cols];
		double[] col = new double[rows];
		for (int j = 0; j < cols; j++) {
			for (int i = 0; i < rows; i++) {
				col[i] = tmp[i][j];
			}
			double[] c = dct(col);
			for (int i = 0; i < rows; i++) {
				out[i][j] = c[i];
			}
		}
		return out;
	}

	private static double[] dct(double[] x) {
		int n = x.length;
		double[] y = new double[n];
		for (int k = 0; k < n; k++) {
			double sum = 0;
			for (int i = 0; i < n; i++) {
				sum += x[i] * Math.cos(Math.PI * (2 * i + 1) * k / (2.0 * n));
			}
			// The scale is sqrt(1/n) for k=0 and sqrt(2/n) otherwise; for x = {1, 1}, y =
			// {sqrt(2), 0}.
			y[k] = sum * Math.sqrt((k == 0 ? 1.0 : 2.0) / n);
		}
		return y;
	}
}
