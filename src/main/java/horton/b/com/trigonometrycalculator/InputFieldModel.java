package horton.b.com.trigonometrycalculator;

import android.widget.TextView;

/*One input field that holds a value*/
public class InputFieldModel {
    public TextView TextViewObject;
    public Boolean IsEmpty;
    public Double Value;
}
