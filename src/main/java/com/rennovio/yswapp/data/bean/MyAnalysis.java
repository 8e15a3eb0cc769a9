/*
 * Holds one practice analysis: two score summaries (beforeScore and nowScore), a per-question
 * result list (indexs), per-tag correct rates (tags), question counts kept as strings, and
 * echartContainer1, a chart description shaped like an ECharts option with title, legend, axes,
 * tooltip, toolbox and series. Every nested bean is a non-static inner class, so building one by
 * hand needs an enclosing instance, e.g. analysis.new IndexsBean(); the chart points use the
 * separate MyAnalysisDataBean class.
 */
package com.rennovio.yswapp.data.bean;

import java.util.ArrayList;
import java.util.List;

public class MyAnalysis {


    /**
     * comeFrom :
     * beforeScore : {"id":"891818","title":"3月18日 周一 00:35","progress":45,"time":"28秒"}
     * nowScore : {"id":"891819","name":"巩固练习","progress":35,"time":"54分32秒"}
     * indexs : [{"index":1,"result":1},{"index":2,"result":1},{"index":3,"result":1},{"index":4,"result":1},{"index":5,"result":-1},{"index":6,"result":1},{"index":7,"result":-1},{"index":8,"result":-1},{"index":9,"result":1},{"index":10,"result":-1},{"index":11,"result":-1},{"index":12,"result":-1},{"index":13,"result":-1},{"index":14,"result":-1},{"index":15,"result":-1},{"index":16,"result":-1},{"index":17,"result":-1},{"index":18,"result":-1},{"index":19,"result":-1},{"index":20,"result":-1},{"index":21,"result":-1}]
     * echartContainer1 : {"title":{"text":"曲线","subtext":"纯属虚构","right":"10","bottom":"50"},"legend":{"right":"10"},"xAxis":{"type":"category","axisTick":{"alignWithLabel":true},"data":["第1题","第2题","第3题","第4题","第5题","第6题","第7题","第8题","第9题","第10题","第11题","第12题"],"axisLabel":{"rotate":-45}},"yAxis":{"type":"value","min":0,"max":1},"tooltip":{"trigger":"axis","axisPointer":{"type":"shadow"}},"toolbox":{"show":true,"left":"100","feature":{"magicType":{"type":["line","bar"]}}},"series":[{"data":[{"value":1,"itemStyle":{"normal":{"color":"#4ac137"}}},{"value":1,"itemStyle":{"normal":{"color":"#4ac137"}}},{"value":1,"itemStyle":{"normal":{"color":"#4ac137"}}},{"value":1,"itemStyle":{"normal":{"color":"#4ac137"}}},{"value":0,"itemStyle":{"normal":{"color":"#d0021b"}}},{"value":1,"itemStyle":{"normal":{"color":"#4ac137"}}},{"value":0,"itemStyle":{"normal":{"color":"#d0021b"}}},{"value":0,"itemStyle":{"normal":{"color":"#d0021b"}}},{"value":1,"itemStyle":{"normal":{"color":"#4ac137"}}},{"value":0,"itemStyle":{"normal":{"color":"#d0021b"}}},{"value":0,"itemStyle":{"normal":{"color":"#d0021b"}}},{"value":0,"itemStyle":{"normal":{"color":"#d0021b"}}}],"type":"bar","name":"亲","barMaxWidth":40,"barWidth":"40%"}]}
     * tags : [{"name":"和差倍","correctRate":"69","countQuestion":1},{"name":"鸡兔同笼","correctRate":"58","countQuestion":10},{"name":"移多补少","correctRate":"38","countQuestion":2},{"name":"假设法","correctRate":"35","countQuestion":5},{"name":"法宝计算","correctRate":"35","countQuestion":4}]
     * count : 10
     * tureNumber : 2
     * falseNumber : 8
     */

    public String comeFrom;
    public BeforeScoreBean beforeScore;
    public NowScoreBean nowScore;
    public EchartContainer1Bean echartContainer1;
    /**
     * count, tureNumber and falseNumber are strings although the sample holds numbers; there count
     * 10 equals tureNumber 2 plus falseNumber 8, so parse them before any arithmetic.
     */
    public String count;
    public String tureNumber;
    public String falseNumber;
    /**
     * Both lists start empty when a MyAnalysis is built with its constructor, so iterating them
     * then needs no null check; the sample indexs runs from index 1 to 21.
     */
    public List<IndexsBean> indexs = new ArrayList<>();
    public List<TagsBean> tags = new ArrayList<>();


    /**
     * Summary with an id, a title, an int progress (45 in the sample) and a time kept as display
     * text, not a number.
     */
    public class BeforeScoreBean {
        /**
         * id : 891818
         * title : 3月18日 周一 00:35
         * progress : 45
         * time : 28秒
         */

        public String id;
        public String title;
        public int progress;
        public String time;

    }

    /**
     * Same shape as BeforeScoreBean plus a name; the sample fills name but not title, so title may
     * be null.
     */
    public class NowScoreBean {
        /**
         * id : 891819
         * name : 巩固练习
         * progress : 35
         * time : 54分32秒
         */

        public String id;
        public String name;
        public int progress;
        public String time;
        public String title;
    }

    public class EchartContainer1Bean {
        /**
         * title : {"text":"曲线","subtext":"纯属虚构","right":"10","bottom":"50"}
         * legend : {"right":"10"}
         * xAxis : {"type":"category","axisTick":{"alignWithLabel":true},"data":["第1题","第2题","第3题","第4题","第5题","第6题","第7题","第8题","第9题","第10题","第11题","第12题"],"axisLabel":{"rotate":-45}}
         * yAxis : {"type":"value","min":0,"max":1}
         * tooltip : {"trigger":"axis","axisPointer":{"type":"shadow"}}
         * toolbox : {"show":true,"left":"100","feature":{"magicType":{"type":["line","bar"]}}}
         * series : [{"data":[{"value":1,"itemStyle":{"normal":{"color":"#4ac137"}}},{"value":1,"itemStyle":{"normal":{"color":"#4ac137"}}},{"value":1,"itemStyle":{"normal":{"color":"#4ac137"}}},{"value":1,"itemStyle":{"normal":{"color":"#4ac137"}}},{"value":0,"itemStyle":{"normal":{"color":"#d0021b"}}},{"value":1,"itemStyle":{"normal":{"color":"#4ac137"}}},{"value":0,"itemStyle":{"normal":{"color":"#d0021b"}}},{"value":0,"itemStyle":{"normal":{"color":"#d0021b"}}},{"value":1,"itemStyle":{"normal":{"color":"#4ac137"}}},{"value":0,"itemStyle":{"normal":{"color":"#d0021b"}}},{"value":0,"itemStyle":{"normal":{"color":"#d0021b"}}},{"value":0,"itemStyle":{"normal":{"color":"#d0021b"}}}],"type":"bar","name":"亲","barMaxWidth":40,"barWidth":"40%"}]
         */

        public TitleBean title;
        public LegendBean legend;
        public XAxisBean xAxis;
        public YAxisBean yAxis;
        public TooltipBean tooltip;
        public ToolboxBean toolbox;
        /**
         * Starts empty when built with the constructor; in the sample its one bar series has 12
         * data points, one per xAxis label, so the two lists line up by position.
         */
        public List<SeriesBean> series = new ArrayList<>();

        /**
         * Chart title with text and subtext; right and bottom are kept as strings ("10" and "50"
         * in the sample).
         */
        public class TitleBean {
            /**
             * text : 曲线
             * subtext : 纯属虚构
             * right : 10
             * bottom : 50
             */

            public String text;
            public String subtext;
            public String right;
            public String bottom;

        }

        public class LegendBean {
            /**
             * right : 10
             */

            public String right;

        }

        /**
         * Category axis: in the sample data holds the 12 labels, axisTick.alignWithLabel is true
         * and axisLabel.rotate is -45.
         */
        public class XAxisBean {
            /**
             * type : category
             * axisTick : {"alignWithLabel":true}
             * data : ["第1题","第2题","第3题","第4题","第5题","第6题","第7题","第8题","第9题","第10题","第11题","第12题"]
             * axisLabel : {"rotate":-45}
             */

            public String type;
            public AxisTickBean axisTick;
            public AxisLabelBean axisLabel;
            public List<String> data;

            public class AxisTickBean {
                /**
                 * alignWithLabel : true
                 */

                public boolean alignWithLabel;

            }

            public class AxisLabelBean {
                /**
                 * rotate : -45
                 */

                public int rotate;

            }
        }

        /**
         * Value axis bounded by min 0 and max 1 in the sample, which covers the 0 or 1 values in
         * the series data.
         */
        public class YAxisBean {
            /**
             * type : value
             * min : 0
             * max : 1
             */

            public String type;
            public int min;
            public int max;

        }

        /**
         * In the sample trigger is "axis" and axisPointer.type is "shadow".
         */
        public class TooltipBean {
            /**
             * trigger : axis
             * axisPointer : {"type":"shadow"}
             */

            public String trigger;
            public AxisPointerBean axisPointer;

            public class AxisPointerBean {
                /**
                 * type : shadow
                 */

                public String type;
            }
        }

        /**
         * Toolbox with show, an int left and a feature whose magicType.type lists "line" and "bar"
         * in the sample.
         */
        public class ToolboxBean {
            /**
             * show : true
             * left : 100
             * feature : {"magicType":{"type":["line","bar"]}}
             */

            public boolean show;
            public int left;
            public FeatureBean feature;

            public class FeatureBean {
                /**
                 * magicType : {"type":["line","bar"]}
                 */

                public MagicTypeBean magicType;

                public class MagicTypeBean {
                    public List<String> type;
                }
            }
        }

        /**
         * One chart series: type "bar" in the sample, barMaxWidth as an int (40) but barWidth as a
         * string ("40%"), with its points held as MyAnalysisDataBean entries in a list that starts
         * empty when built with the constructor.
         */
        public class SeriesBean {
            /**
             * data : [{"value":1,"itemStyle":{"normal":{"color":"#4ac137"}}},{"value":1,"itemStyle":{"normal":{"color":"#4ac137"}}},{"value":1,"itemStyle":{"normal":{"color":"#4ac137"}}},{"value":1,"itemStyle":{"normal":{"color":"#4ac137"}}},{"value":0,"itemStyle":{"normal":{"color":"#d0021b"}}},{"value":1,"itemStyle":{"normal":{"color":"#4ac137"}}},{"value":0,"itemStyle":{"normal":{"color":"#d0021b"}}},{"value":0,"itemStyle":{"normal":{"color":"#d0021b"}}},{"value":1,"itemStyle":{"normal":{"color":"#4ac137"}}},{"value":0,"itemStyle":{"normal":{"color":"#d0021b"}}},{"value":0,"itemStyle":{"normal":{"color":"#d0021b"}}},{"value":0,"itemStyle":{"normal":{"color":"#d0021b"}}}]
             * type : bar
             * name : 亲
             * barMaxWidth : 40
             * barWidth : 40%
             */

            public String type;
            public String name;
            public int barMaxWidth;
            public String barWidth;
            public List<MyAnalysisDataBean> data = new ArrayList<>();
        }
    }

    /**
     * One entry per question: index counts from 1 in the sample and result is 1 or -1.
     */
    public class IndexsBean {
        /**
         * index : 1
         * result : 1
         */

        public int index;
        public int result;

    }

    /**
     * Per-tag statistics: correctRate is a string ("69" in the sample) and countQuestion an int,
     * so parse the rate before comparing, since as text "100" sorts before "69".
     */
    public class TagsBean {
        /**
         * name : 和差倍
         * correctRate : 69
         * countQuestion : 1
         */

        public String name;
        public String correctRate;
        public int countQuestion;

    }
}
