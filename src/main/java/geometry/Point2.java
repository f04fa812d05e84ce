/*
 * Holds a mutable integer x, y pair; the fields are public, so the getters and setters are only
 * one way to reach them.
 */
package geometry;

/**
 * 二维坐标系
 */
 public class Point2 {
    public int x;
    public int y;

    /**
     * 构造函数
     */
    public Point2(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getY() {
        return y;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }
}
