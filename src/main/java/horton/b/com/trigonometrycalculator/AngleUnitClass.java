package horton.b.com.trigonometrycalculator;

public class AngleUnitClass {
    /*The unit of each angle's inputs and results*/
    public enum AngleUnit {
        Degree,
        Radian
    }

    public enum AngleName {
        α,
        β
    }

    /*The degree unit's name in the app's languages, as the spinner shows it*/
    public enum Degree {
        Degrees,
        Degrés,
        Grados,
        度,
        डिग्री,
        Graus,
        степени
    }
}
