// Stand-in for uCrop, PictureSelector's fork (io.github.lucksiege:ucrop), which no registry here
// serves: the crop screen for a list of images; here it crops the image given as the input Uri
// the same way UCropActivity does.
package com.yalantis.ucrop;

public class UCropMultipleActivity extends UCropActivity {
}
