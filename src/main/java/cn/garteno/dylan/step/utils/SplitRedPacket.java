/*
 * Splits an integer total into random integer amounts. splitRedPacket draws one lone amount when
 * splitCount is odd, then builds the rest as pairs adding up to a fixed per-pair share, retrying
 * each draw until it fits the range, so the amounts sum to total; splitRedPacket2 always returns
 * four shuffled amounts, the last being whatever remains.
 */
package cn.garteno.dylan.step.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class SplitRedPacket
{
	public static ArrayList splitRedPacket(int total , int splitCount, int min , int max)
	{
		ArrayList<Integer> al = new ArrayList<>();
		Random random = new Random();
		if((splitCount & 1) == 1){
			int num;
			System.out.println("红包个数" + splitCount + "是奇数，单独生成一个红包");
			while(true)
			{
				num = random.nextInt(max);
				System.out.println("单个的随机红包为：" + num);
				if(num < max && num > min)
				{
					total = total - num;
					al.add(num);
					break;
				}
			}
		}
		int couples = splitCount >> 1;
		// couples is the divisor, so splitCount must be at least 2. Example: total 101, splitCount
		// 4 gives couples 2 and perCoupleSum 50; the first pair gets the extra 1, summing to 51
		// and 50.
		int perCoupleSum = total / couples;
		if((splitCount & 1) == 1)
			System.out.println("处理后剩余的金额为：" + total);
		System.out.println("将" + total + "元拆分为" + couples + "对金额，每对总额：" + perCoupleSum);
		for(int i=0;i<couples;i++)
		{
			while(true)
			{
				int num_1 = random.nextInt(max);
				int num_2 = perCoupleSum - num_1;
				// the first pair absorbs the remainder of the integer division
				if(i == 0)
				{
					num_1 = num_1 + (total - couples * perCoupleSum);
				}
				if(num_1 <= max && num_1 >= min && num_2 <= max && num_2 >= min)
				{
					al.add(num_1);
					al.add(num_2);
					break;
				}
			}
		}
		int check_num = 0;
		for(int x : al)
			check_num += x;
		return al;
	}

	public static ArrayList splitRedPacket2(int total , int splitCount, int min , int max)
	{
		ArrayList<Integer> al = new ArrayList<>();
		Random random = new Random();
		int num_1 = random.nextInt(max);
		al.add(num_1);
		int r1 = total - num_1;
		int num_2 = random.nextInt(r1);
		al.add(num_2);
		int r2 = r1 - num_2;
		int num_3 = random.nextInt(r2);
		al.add(num_3);
		int r3 = r2 -num_3;
		al.add(r3);
		Collections.shuffle(al);
		return al;
	}
}
