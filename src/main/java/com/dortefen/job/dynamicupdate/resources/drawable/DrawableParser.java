/*
 * Turns a drawable XML stream into a tree of TemplateDrawableVo nodes, one per element, with each
 * element's attributes copied into its propertyMap. parse walks the pull-parser events: each start
 * tag creates a node and makes it current, and the matching end tag attaches that node to its
 * parent's childDrawables and steps back up. Children therefore end up in source order. The
 * returned node is the document's root element; the nameless holder in vo serves only as its
 * parent.
 */
package com.dortefen.job.dynamicupdate.resources.drawable;

import android.util.Xml;

import com.dortefen.job.dynamicupdate.model.TemplateDrawableVo;
import com.dortefen.job.dynamicupdate.utils.Logger;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

/**
 * xml文件的解析类
 * 选择器 Selector  layer-list  transition  level-list
 * inset  scale   clip  animate-list  shape  bitmap
 */

public class DrawableParser{
    /**
     * Replaced at the start of each parse, so it holds only the latest document's holder node.
     */
    private  TemplateDrawableVo vo=new TemplateDrawableVo();
    public DrawableParser() {

    }

    /**
     * 解析Drawable的xml文件，并且生成相应对象
     */
    public TemplateDrawableVo parse(InputStream stream) {
        XmlPullParser parser = Xml.newPullParser();
        vo=new TemplateDrawableVo();
        TemplateDrawableVo curr=vo;
            try {
                /*1.设置相应的资源， 2.循环解析各节点*/
                parser.setInput(stream, "UTF-8");
                int eventType = parser.getEventType();
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    switch (eventType) {
                        case XmlPullParser.START_TAG:
                            //表示一个元素的开始，是一个树的Sub一个节点
                            TemplateDrawableVo nodeVo=new TemplateDrawableVo();
                            // Linking upward here lets the end tag find where to attach the node
                            // without a separate stack.
                            nodeVo.parent=curr;
                            curr=nodeVo;
                            curr.name=parser.getName();
                            /*遍历当前节点属性*/
                            for (int index = 0, count = parser.getAttributeCount(); index < count; index++) {
                                curr.propertyMap.put(parser.getAttributeName(index), parser.getAttributeValue(index));
                                Logger.d("js","drawable_attr_name:" + parser.getAttributeName(index)+", drawable_attr_value:" + parser.getAttributeValue(index));
                            }
                            break;
                        // The holder node has no parent, so current never climbs above it even if
                        // end tags outnumber start tags.
                        case XmlPullParser.END_TAG:
                            //说明结束当前节点了
                            if(curr.parent!=null){
                                //把当前节点放入到父节点里面去
                                curr.parent.childDrawables.add(curr);
                                curr=curr.parent;//准备完成，指向父节点
                            }
                            break;
                    }
                    //继续往下面走
                    eventType = parser.next();
                }
            }catch (Exception e){
                // Errors are printed and not rethrown; only elements whose end tag was reached
                // before the failure are attached to the tree.
                e.printStackTrace();
            }finally {
                try {
                    if(stream!=null){
                        stream.close();
                    }
                } catch (IOException e) {
                }
            }
        // If no element was closed, childDrawables is empty and get(0) throws
        // IndexOutOfBoundsException to the caller.
        return vo.childDrawables.get(0);
    }
}
